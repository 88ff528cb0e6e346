/*
 * Holds a list screen's settings, built through Builder or Presets and carried as a Parcelable.
 * The type decides which list cache the screen uses and whether it reads favourites only from that
 * cache. The other fields are toolbar and paging options plus runtime flags such as isLoaded and
 * loading. writeToParcel writes the type, three strings, one int array and one boolean array, and
 * createFromParcel reads them back in that order. A new field must therefore sit at the same index
 * on both sides.
 */
package com.syvolin.movie.app1.libs.fragment

import android.os.Parcel
import android.os.Parcelable

/**
 * What a list screen shows and how it loads: its type (1 home, 3 genres, 4 search/videos, 5 related,
 * 6 category, 7 favourites, 8 detail, 9 series, 10 seasons, 11 episodes, 12 m3u, 13 home tab,
 * 14 series tab, 16 packages/add package, 17 package list), toolbar options, and cache and paging.
 */
class FragmentConfigModel private constructor(val type: Int) : Parcelable {
    private var titleText: String? = null
    private var subtitleText: String? = null
    private var parentTag: String? = null
    private var order = 0
    private var containerId = 0
    private var retainOnBack = false
    var showMenu = false
    var showBack = false
    var showSearch = true
    var showFilter = true
    var searchable = false
    var toolbar = true
    var elevation = 0
    var scrollable = true
    var hasFab = false
    var isLoaded = false
    private var loading = false
    var isNetworkOn = true
    var itemsPerPage = 21
    var pageLimit = 0

    fun getTitle(): String? = titleText
    fun getSubtitle(): String? = subtitleText
    fun getFragmentTag(): String? = parentTag
    fun getContainerId(): Int = containerId
    fun isRetainOnBack(): Boolean = retainOnBack
    /**
     * loading has only a setter here; it survives parcelling as flag 10.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /** The list cache each type keeps: 1 home, 3 genres, 7 favourites, 9 series; 0 none. */
    fun cacheKey(): Int = when (type) {
        // Tab screens reuse their parent screen's cache: type 13 maps to home's 1, and type 14
        // maps to series' 9.
        1, 13 -> 1
        3 -> 3
        7 -> 7
        9, 14 -> 9
        else -> 0
    }

    /**
     * Every type not listed in cacheKey gets 0. Search (4), for example, neither reads a cache nor
     * falls back to one.
     */
    fun isCacheEnabled(): Boolean = cacheKey() > 0

    /** Favourites exist only in the cache, so it is always read. */
    fun isCacheForced(): Boolean = type == 7

    /**
     * Only favourites count as offline data, so isAlwaysUpdateWhenOnline is true for every other
     * type.
     */
    val isOfflineData: Boolean get() = type == 7
    val isAlwaysUpdateWhenOnline: Boolean get() = !isOfflineData
    val isAllowReadCache: Boolean get() = isCacheEnabled()
    val isGetFromCacheWhenNoData: Boolean get() = isCacheEnabled()

    class Builder(type: Int) {
        // Each Builder fills one model, and build returns that same instance, so setter calls
        // after build still change it.
        private val model = FragmentConfigModel(type)

        fun setTitle(title: String?) = apply { model.titleText = title }
        // The tag is stored as the subtitle, which getSubtitle returns.
        fun setTag(tag: String?) = apply { model.subtitleText = tag }
        fun setParentTag(tag: String?) = apply { model.parentTag = tag }
        fun setOrder(order: Int) = apply { model.order = order }
        fun setShowMenu(show: Boolean) = apply { model.showMenu = show }
        fun setShowBack(show: Boolean) = apply { model.showBack = show }
        fun setShowSearch(show: Boolean) = apply { model.showSearch = show }
        fun setShowFilter(show: Boolean) = apply { model.showFilter = show }
        fun searchable(searchable: Boolean) = apply { model.searchable = searchable }
        fun toolbar(toolbar: Boolean) = apply { model.toolbar = toolbar }
        fun elevation(elevation: Int) = apply { model.elevation = elevation }
        fun scrollable(scrollable: Boolean) = apply { model.scrollable = scrollable }
        fun hasFab(hasFab: Boolean) = apply { model.hasFab = hasFab }
        fun build() = model

        companion object {
            fun create(type: Int) = Builder(type)
            /**
             * All three factories return a plain Builder for the type.
             */
            fun createFor(type: Int) = Builder(type)
            fun createWith(type: Int) = Builder(type)
        }
    }

    object Presets {
        fun layoutType(type: Int) = Builder(type)
        /**
         * Only pageType differs, turning on the back button; layoutType and contentType are plain
         * builders.
         */
        fun pageType(type: Int) = Builder(type).setShowBack(true)
        fun contentType(type: Int) = Builder(type)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(titleText)
        parcel.writeString(subtitleText)
        parcel.writeString(parentTag)
        // Five ints and twelve booleans are packed as arrays, and their indexes must match
        // createFromParcel.
        parcel.writeIntArray(intArrayOf(order, containerId, elevation, itemsPerPage, pageLimit))
        parcel.writeBooleanArray(booleanArrayOf(retainOnBack, showMenu, showBack, showSearch, showFilter,
            searchable, toolbar, scrollable, hasFab, isLoaded, loading, isNetworkOn))
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FragmentConfigModel> {
        /**
         * The type is read first because it goes into the constructor; every other field is then
         * set in the order it was written.
         */
        override fun createFromParcel(parcel: Parcel) = FragmentConfigModel(parcel.readInt()).apply {
            titleText = parcel.readString()
            subtitleText = parcel.readString()
            parentTag = parcel.readString()
            val ints = parcel.createIntArray()!!
            order = ints[0]; containerId = ints[1]; elevation = ints[2]; itemsPerPage = ints[3]; pageLimit = ints[4]
            val flags = parcel.createBooleanArray()!!
            retainOnBack = flags[0]; showMenu = flags[1]; showBack = flags[2]; showSearch = flags[3]
            showFilter = flags[4]; searchable = flags[5]; toolbar = flags[6]; scrollable = flags[7]
            hasFab = flags[8]; isLoaded = flags[9]; loading = flags[10]; isNetworkOn = flags[11]
        }

        override fun newArray(size: Int) = arrayOfNulls<FragmentConfigModel>(size)
    }
}

package listfragment

import app.ads.MaxNativeAdModel
import app.ads.NativeAdHolder
import app.ads.NativeAdModel
import app.network.HostResolver
import com.app.data.model.BaseNativeAdModel

/**
 * A paged list with native ad rows: every freq_native_ad-th row of a loaded page is an ad entity
 * made by createAdEntity, when ads are on and the provider has a native ad unit.
 */
abstract class AdListFragment<T, R : HostResolver> : BaseListFragment<T, R>() {
    private val adRows = ArrayList<T>()
    private var insertedAds = 0

    abstract fun createAdEntity(index: Int, adType: String): T

    /** Ad release hook; the screens override it under one of these names. */
    open fun destroyAd(adEntity: T) {}

    open fun releaseNativeAd(adEntity: T) = destroyAd(adEntity)

    open fun releaseAd(adEntity: T) = releaseNativeAd(adEntity)

    /**
     * Any other ad type falls back to NativeAdHolder.
     */
    fun createAdModel(adType: String): BaseNativeAdModel = when (adType) {
        "facebook" -> NativeAdModel()
        "applovin" -> MaxNativeAdModel()
        else -> NativeAdHolder()
    }

    /** Puts ad rows into a page before it is shown (runs where the page is loaded). */
    fun insertAds(items: ArrayList<T>?, isAppending: Boolean) {
        // The count is reset first so that countServerItems subtracts only this page's ads, even
        // when no ads are added.
        insertedAds = 0
        val provider = mainActivity.advertisement
        // A missing or zero frequency turns ads off.
        val frequency = mainActivity.sharedPrefStorage.getOrDefault("freq_native_ad", Long::class, 0L).toInt()
        if (items.isNullOrEmpty() || provider == null || provider.extraIdTwo.isNullOrEmpty() || frequency <= 0
            || !mainActivity.sharedPrefStorage.adsEnabled()) return
        val adType = mainActivity.sharedPrefStorage.getOrDefault("ad_types", String::class, "admob")
        val start = adRows.size
        // With frequency 3 and 7 items, ads go in at positions 3 and 7, giving 3 rows, an ad, 3
        // rows, an ad, then 1 row. Position may equal the list size, so an ad can come last.
        var position = frequency
        while (position <= items.size) {
            // Ad indexes are negative and continue across pages: -1, -2, and so on, for every ad
            // this fragment has made.
            val ad = createAdEntity(-(start + insertedAds + 1), adType)
            items.add(position, ad)
            adRows.add(ad)
            insertedAds++
            position += frequency + 1
        }
    }

    fun onVideosLoaded(items: ArrayList<T>?, isLoadMore: Boolean) = insertAds(items, isLoadMore)

    /**
     * This is correct only when insertAds ran on the same page, since insertedAds holds that
     * page's count.
     */
    override fun countServerItems(datas: ArrayList<T>?): Int = (datas?.size ?: 0) - insertedAds

    override fun onDestroy() {
        // Every ad ever inserted is released here, including ads on pages that have been replaced.
        adRows.forEach { releaseAd(it) }
        adRows.clear()
        super.onDestroy()
    }
}

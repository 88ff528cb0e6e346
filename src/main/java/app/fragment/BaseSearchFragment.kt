/*
 * Base fragment for screens that load content for an optional search keyword and share one search
 * bar and back handling. The keyword and the config model come from arguments or saved state in
 * onActivityCreated, which then calls setupViews and may start the first load. All loads go
 * through loadIfReady, where the loading flag lets onLoad run once until updateKeyword,
 * clearSearch or resetLoading clear it. Search bar events and back presses are routed to whichever
 * fragment the navigator reports as current. Saved state and restoreState use the same two bundle
 * keys.
 */
package app.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.base.BaseActivity
import com.syvolin.movie.app1.libs.fragment.FragmentConfigModel
import search.SearchHelper
import search.SearchCallback

abstract class BaseSearchFragment<T : ViewDataBinding> : Fragment() {
    var keyword: String? = null
        private set

    /**
     * Stays true after onLoad starts, so repeated loadIfReady calls are ignored until something
     * resets it.
     */
    private var loading: Boolean = false
    private var viewCreated: Boolean = false
    /**
     * Records that a load was asked for, even if the view did not exist yet, so onActivityCreated
     * can still load a fragment that retains its state.
     */
    private var requested: Boolean = false

    @JvmField
    var adsEnabled: Boolean = false
    @JvmField
    var retainOnBack: Boolean = false

    /**
     * Guards onActivityCreated so arguments are read and the views are set up only once per
     * instance.
     */
    private var argsRead: Boolean = false
    var savedState: Bundle? = null
        private set

    @JvmField
    var navigator: FragmentHost? = null

    lateinit var viewBinding: T

    @JvmField
    var searchHelper: SearchHelper? = null

    var searchEnabled: Boolean = false
    var configModel: FragmentConfigModel? = null

    private var activityCreated: Boolean = false
    private var destroyed: Boolean = false

    var isDestroyed: Boolean
        get() = destroyed
        set(value) {
            destroyed = value
        }

    /**
     * Used by backToHome as the toolbar title of the fragment being shown again.
     */
    open val configTitle: String? get() = configModel?.getTitle()

    /**
     * Returns the config model's subtitle, which backToHome writes as the toolbar subtitle.
     */
    open fun getConfigTag(): String? = configModel?.getSubtitle()

    abstract fun setupViews()

    open fun isTopLevel(): Boolean = false

    open fun onLoad() {}

    open fun onVisibilityChanged(visible: Boolean) {}

    /**
     * Removes this fragment and shows the one found by findFragmentForConfig in a single
     * transaction; if none is found, the fragment is only removed.
     */
    fun backToHome(context: BaseActivity, shouldUpdateTitle: Boolean = true) {
        try {
            val fragmentManager = context.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(this)

            val fragment = findFragmentForConfig(context)
            if (fragment != null) {
                if (shouldUpdateTitle) {
                    // A found fragment that is not a BaseSearchFragment leaves the toolbar as it is.
                    val baseFragment = fragment as? BaseSearchFragment<*>
                    val title = baseFragment?.configTitle
                    // An empty or null title leaves the current toolbar title in place, and the
                    // same holds for the subtitle below.
                    if (!title.isNullOrEmpty()) {
                        context.setToolbarTitle(title)
                    }
                    val tag = baseFragment?.getConfigTag()
                    if (!tag.isNullOrEmpty()) {
                        context.setToolbarSubtitle(tag)
                    }
                }
                transaction.show(fragment)
            }
            transaction.commit()
        } catch (e: Exception) {
            // Any failure, such as a commit after state was saved, is printed and swallowed, so
            // the caller gets no signal.
            e.printStackTrace()
        }
    }

    open fun hasKeyword(): Boolean = !TextUtils.isEmpty(keyword)

    open fun submitSearch(query: String, isForceRefresh: Boolean) {
        try {
            val currentActivity = activity
            // Needs an attached activity, and an empty query is ignored unless forced:
            // submitSearch("", false) does nothing, while submitSearch("", true) sets the keyword
            // to "" and reloads.
            if (currentActivity != null && (!TextUtils.isEmpty(query) || isForceRefresh)) {
                updateKeyword(query)

                loadIfReady()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun updateKeyword(keyword: String?) {
        this.keyword = keyword
        // Clearing the flag lets the following loadIfReady run onLoad again for the new keyword.
        loading = false
    }

    /** Restore arguments from a bundle. */
    open fun restoreState(savedInstance: Bundle) {
        // Reads the same keys that onSaveInstanceState writes; a missing keyword becomes null.
        configModel = savedInstance.getParcelable("configure_model")
        keyword = savedInstance.getString("keyword")
        retainOnBack = configModel?.isRetainOnBack() ?: false
    }

    open fun clearSearch() {
        // Only reloads when a keyword exists, so clearing an empty search costs no load.
        if (hasKeyword()) {
            keyword = null
            loading = false
            loadIfReady()
        }
    }

    open fun resetLoading() {
        loading = false
        loadIfReady()
    }

    open fun loadIfReady() {
        requested = true
        // Before onCreateView has run, this only records the request.
        if (!loading && viewCreated) {
            loading = true
            onLoad()
        }
    }

    open fun closeSearchOrChild(): Boolean {
        // An active search is closed first and counts as handled.
        val searchEnabled = searchHelper != null && searchHelper!!.isSearchEnabled()
        if (searchEnabled) {
            clearSearch()
            return true
        }
        // Otherwise the navigator's current fragment is asked, skipping this fragment itself to
        // avoid recursing into the same call.
        val child = (navigator?.currentFragment as? BaseSearchFragment<*>)?.takeIf { it !== this }
        return child?.closeSearchOrChild() == true
    }

    fun loadAdsFlag() {
        try {
            val currentActivity = activity
            if (currentActivity is BaseActivity) {
                // Only a BaseActivity host changes the flag; any other host leaves adsEnabled as
                // it was.
                adsEnabled = currentActivity.isRtl
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Initialize search helper with a callback. */
    open fun initSearch(
        context: BaseActivity,
        searchView: SearchView,
        @StringRes hintRes: Int,
        simpleMode: Boolean = false,
        callback: SearchCallback? = null
    ) {
        // A new helper replaces any earlier one, and all its events reach the navigator's current
        // fragment rather than necessarily this one.
        searchHelper = SearchHelper(context)
        searchHelper?.setHint(context.getString(hintRes))
        searchHelper?.attach(searchView)
        searchHelper?.setCallback(object : SearchCallback {
            /**
             * Perform search with keyword submitted from search bar.
             */
            override fun onQueryTextSubmit(keyword: String) {
                super.onQueryTextSubmit(keyword)
                // The caller's callback runs before the fragment search, in every event below.
                callback?.onQueryTextSubmit(keyword)
                // Simple mode searches only on submit, while full mode searches on every text
                // change.
                if (simpleMode) {
                    val fragment = navigator?.currentFragment as? BaseSearchFragment<*>
                    fragment?.submitSearch(keyword, false)
                }
            }

            /** Close search view. */
            override fun onSearchClosed() {
                super.onSearchClosed()
                callback?.onSearchClosed()
                val fragment = navigator?.currentFragment as? BaseSearchFragment<*>
                // Forcing an empty query clears the keyword and reloads the unfiltered content.
                fragment?.submitSearch("", true)
            }

            /** Open search view. */
            override fun onSearchOpened() {
                super.onSearchOpened()
                callback?.onSearchOpened()
            }

            /**
             * Feed text from search bar to search result.
             */
            override fun onQueryTextChange(keyword: String) {
                super.onQueryTextChange(keyword)
                callback?.onQueryTextChange(keyword)
                if (!simpleMode) {
                    val fragment = navigator?.currentFragment as? BaseSearchFragment<*>
                    fragment?.submitSearch(keyword, false)
                }
            }
        })
    }

    open fun handleBackPress(context: BaseActivity) {
        val fragment = parentFragment
        val child = fragment as? BaseSearchFragment<*>
        // Asks the parent fragment to consume the press; with no parent, a non-search parent, or
        // an unconsumed press, the activity handles it.
        if (child?.consumeBack() != true) {
            context.handleBack()
        }
    }

    open fun consumeBack(): Boolean {
        // Order matters: search or child first, then an open child dialog is left to its own
        // handling by returning false, then selection mode.
        if (closeSearchOrChild()) return true

        val hasChildDialog = navigator != null && navigator!!.hasChildDialog()
        if (hasChildDialog) return false

        val hasSelectionMode = navigator != null && navigator!!.hasSelectionMode()
        if (hasSelectionMode) {
            val childCount =
                if (navigator != null) navigator!!.childCount() else 0
            // Selection mode with no children left reports the fragment as hidden but still
            // consumes the press.
            if (childCount <= 0) {
                onVisibilityChanged(false)
            }
            return true
        }

        return false
    }

    fun findFragmentForConfig(context: FragmentActivity): Fragment? {
        var fragment: Fragment? = null
        // A positive container id takes priority; otherwise a non-empty tag is used, and with
        // neither the result is null.
        val containerId = configModel?.getContainerId() ?: 0
        if (containerId > 0) {
            fragment =
                context.supportFragmentManager.findFragmentById(containerId)
        } else {
            val tag = configModel?.getFragmentTag()
            if (!TextUtils.isEmpty(tag)) {
                fragment = context.supportFragmentManager.findFragmentByTag(tag)
            }
        }
        return fragment
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!argsRead) {
            argsRead = true
            // A fresh start reads the fragment arguments, while a recreation keeps the bundle in
            // savedState and restores from it.
            if (savedInstanceState == null) {
                if (arguments != null) {
                    restoreState(requireArguments())
                }
            } else {
                savedState = savedInstanceState
                restoreState(savedInstanceState)
            }
            loadAdsFlag()
            // An explicitly set navigator is kept; otherwise the host BaseActivity's navigator is
            // used.
            if (navigator == null) navigator = (activity as? BaseActivity)?.navigator
            setupViews()
            // Skips the first load only when the fragment retains its state on back, search is off
            // and no load was requested yet.
            if (!retainOnBack || searchEnabled || requested) {
                loadIfReady()
            }
        }
        activityCreated = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setting viewCreated here is what allows loadIfReady to call onLoad.
        viewBinding = createBinding(inflater, container)
        viewCreated = true
        return viewBinding.root
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved without a config model, and the keyword only when it is non-empty.
        if (configModel != null) {
            outState.putParcelable("configure_model", configModel)
            if (hasKeyword()) {
                outState.putString("keyword", keyword)
            }
        }
    }
}

/*
 * Drives a home screen made of a TabLayout over a ViewPager2 whose pages are child fragments.
 * updateVisibility, run on each onLoad, either shows an empty state for a signed-out user or calls
 * reloadTabs, which rebuilds tabs and pages from scratch. The home, TV series and discover pages
 * appear only when a "url_endpoint" preference is set, while packages and favorites always appear.
 * Tab taps and page changes both go through selectPage, which tracks currentPosition and
 * previousPosition. Search goes to the TV series page when it is showing and to MainActivity
 * otherwise.
 */
package com.syvolin.movie.app1.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.app.data.model.NMVideoModel
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.libs.fragment.FragmentConfigModel
import com.syvolin.movie.app1.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import app.binding.FragmentHomeBinding
import app.fragment.BaseSearchFragment
import app.fragment.FragmentListAdapter
import app.home.GenreListFragment
import app.home.HomeFragment
import app.home.PackageListFragment
import app.home.SeriesListFragment
import app.home.VideoListFragment
import search.SearchCallback

class FragmentHome : BaseSearchFragment<FragmentHomeBinding>(), View.OnClickListener {

    /**
     * Assigned in setupViews; every other method that reads it depends on setupViews having run
     * first.
     */
    private lateinit var context: MainActivity
    /**
     * Pages in pager order, which must match the tab order in reloadTabs because tab positions and
     * page indexes are used interchangeably; null after onDestroy and briefly during reloadTabs.
     */
    var fragments: ArrayList<BaseSearchFragment<*>>? = arrayListOf()
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var currentPosition = 0

    /**
     * Handles to specific pages so other code can reach them by role; tvFragment and movieFragment
     * stay null when the endpoint-dependent pages are not built.
     */
    var favoritesFragment: VideoListFragment? = null
    var tvFragment: SeriesListFragment? = null
    var movieFragment: HomeFragment? = null
    var packagesFragment: PackageListFragment? = null
    /**
     * Page whose search the next selectPage call clears; starting at -1 means the first call
     * clears nothing.
     */
    var previousPosition = -1

    override fun onLoad() {
        super.onLoad()
        updateVisibility()
    }

    /**
     * Only the TV series page keeps its own search state; when tvFragment is null, indexOfFirst
     * returns -1, which never equals a pager position, so nothing happens.
     */
    override fun clearSearch() {
        fragments?.let {
            if (it.isNotEmpty()) {
                val position = viewBinding.viewPager.currentItem
                if (position == it.indexOfFirst { fragment -> fragment == tvFragment }) {
                    tvFragment?.clearSearch()
                }
            }
        }
    }

    /**
     * With an endpoint the pages are home, TV series, discover, packages, favorites, so on page 1
     * the keyword goes to tvFragment and on any other page MainActivity shows results; without one
     * tvFragment is null and every search goes to MainActivity.
     */
    override fun submitSearch(keyword: String, isQueryVoice: Boolean) {
        fragments?.let {
            if (it.isNotEmpty()) {
                val position = viewBinding.viewPager.currentItem
                if (position == it.indexOfFirst { fragment -> fragment == tvFragment }) {
                    tvFragment?.submitSearch(keyword, isQueryVoice)
                } else {
                    searchHelper?.reset()
                    context.showSearchResults(keyword)
                }
            }
        }
    }

    /**
     * Creates a fresh page list through the child fragment manager's fragment factory, giving each
     * page a "configure_model" argument; pages are appended in the same order reloadTabs adds
     * tabs.
     */
    private fun buildPagerAdapter(showCustom: Boolean): FragmentListAdapter {
        fragments = arrayListOf()
        // Without custom pages the list holds only packages and favorites, at indexes 0 and 1.
        if (showCustom) {
            val movieBundle = Bundle().apply {
                putParcelable(
                    "configure_model", FragmentConfigModel.Presets.layoutType(13)
                        .searchable(true).toolbar(true).elevation(0).build()
                )
            }
            movieFragment = context.classLoader.let {
                childFragmentManager.fragmentFactory.instantiate(
                    it, HomeFragment::class.java.name
                ) as HomeFragment
            }
            // Arguments are attached while the fragment is still unattached, before the adapter
            // can add it.
            movieFragment!!.arguments = movieBundle
            fragments?.add(movieFragment!!)

            val tvBundle = Bundle().apply {
                putParcelable(
                    "configure_model", FragmentConfigModel.Presets.layoutType(14)
                        .searchable(true).toolbar(true).elevation(0).build()
                )
            }
            tvFragment = context.classLoader.let {
                childFragmentManager.fragmentFactory.instantiate(
                    it,
                    SeriesListFragment::class.java.name
                )
            } as SeriesListFragment
            tvFragment!!.arguments = tvBundle
            fragments?.add(tvFragment!!)

            val discoverBundle = Bundle().apply {
                putParcelable(
                    "configure_model", FragmentConfigModel.Presets.layoutType(3)
                        .searchable(true).toolbar(true).elevation(0).build()
                )
            }
            val discoverFragment = context.classLoader.let {
                childFragmentManager.fragmentFactory.instantiate(
                    it,
                    GenreListFragment::class.java.name
                )
            } as GenreListFragment
            discoverFragment.arguments = discoverBundle
            fragments?.add(discoverFragment)
        }

        val pkgBundle = Bundle().apply {
            putParcelable(
                "configure_model",
                FragmentConfigModel.Presets.pageType(16).toolbar(false).build()
            )
        }
        packagesFragment = context.classLoader.let {
            childFragmentManager.fragmentFactory.instantiate(
                it, PackageListFragment::class.java.name
            )
        } as PackageListFragment
        packagesFragment!!.arguments = pkgBundle
        fragments?.add(packagesFragment!!)

        val favBundle = Bundle().apply {
            putParcelable(
                "configure_model",
                FragmentConfigModel.Presets.contentType(7).scrollable(false).hasFab(false).build()
            )
        }
        favoritesFragment = context.classLoader.let {
            childFragmentManager.fragmentFactory.instantiate(
                it,
                VideoListFragment::class.java.name
            )
        } as VideoListFragment
        favoritesFragment!!.arguments = favBundle
        fragments?.add(favoritesFragment!!)

        return FragmentListAdapter(this, fragments!!)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentHomeBinding {
        configModel = FragmentConfigModel.Presets.layoutType(1)
            .searchable(true).toolbar(true).elevation(0).build()
        return FragmentHomeBinding.inflate(inflater)
    }

    /**
     * Forwards a changed video to the favorites list and the home page; either is skipped when it
     * has not been built.
     */
    fun dispatchModel(model: NMVideoModel) {
        favoritesFragment?.onFavoriteChanged(model)
        movieFragment?.refreshItem(model)
    }

    /**
     * Called by the tab listener with fromTab true and by the pager callback with fromTab false; a
     * negative position or an empty page list returns after only resetting the search helper.
     */
    fun selectPage(position: Int, fromTab: Boolean = false) {
        searchHelper?.reset()
        val pageCount = fragments?.size ?: 0
        if (position < 0 || pageCount <= 0) return

        viewBinding.appBar.setExpanded(true)

        if (previousPosition >= 0 && previousPosition < pageCount) {
            fragments?.get(previousPosition)?.clearSearch()
        }

        // Each branch moves the other control, whose listener calls selectPage again; in that
        // second call the target already matches the current tab or page, which fires no further
        // selection, so the exchange stops there.
        if (fromTab) {
            viewBinding.viewPager.currentItem = position
        } else {
            viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(position))
        }
        // The page being left becomes previousPosition, whose search the next call clears.
        previousPosition = currentPosition
        fragments?.get(position)?.loadIfReady()
        currentPosition = position
    }

    /**
     * Returns false while the pager is hidden for a signed-out user or favorites is not built;
     * otherwise moving the pager fires onPageSelected and so selectPage. Favorites sits at index 4
     * with an endpoint and 1 without.
     */
    internal fun selectFavoritesTab(): Boolean {
        if (viewBinding.viewPager.visibility != View.VISIBLE) {
            return false
        }
        val targetFragment = favoritesFragment
        if (targetFragment != null) {
            val fragmentIndex = fragments?.indexOf(targetFragment)
            if (fragmentIndex != null) {
                viewBinding.viewPager.currentItem = fragmentIndex
                return true
            }
        }
        return false
    }

    /**
     * Does nothing while the pager is hidden for a signed-out user.
     */
    internal fun resetToFirstTab() {
        if (viewBinding.viewPager.visibility == View.VISIBLE) {
            viewBinding.viewPager.currentItem = 0
        }
    }

    /**
     * Same flow as selectFavoritesTab; packages sits at index 3 with an endpoint and at index 0
     * without.
     */
    internal fun selectPackagesTab(): Boolean {
        if (viewBinding.viewPager.visibility != View.VISIBLE) {
            return false
        }
        val targetFragment = packagesFragment
        if (targetFragment != null) {
            // As with the favourites tab, a missing fragment gives -1 rather than null.
            val fragmentIndex = fragments?.indexOf(targetFragment)
            if (fragmentIndex != null) {
                viewBinding.viewPager.currentItem = fragmentIndex
                return true
            }
        }
        return false
    }

    /**
     * The search logo and title show only while the search view is open; a submitted keyword goes
     * through submitSearch as a typed, not voice, query.
     */
    private fun setupSearch() {
        val searchWidget = viewBinding.header.searchView
        initSearch(context, searchWidget, R.string.title_search, callback = object : SearchCallback {
            override fun onSearchOpened() {
                viewBinding.header.searchLogo.visibility = View.VISIBLE
                viewBinding.header.searchTitle.visibility = View.VISIBLE
            }

            override fun onSearchClosed() {
                viewBinding.header.searchLogo.visibility = View.GONE
                viewBinding.header.searchTitle.visibility = View.GONE
            }

            override fun onSearchSubmitted(keyword: String) {
                submitSearch(keyword, false)
            }
        })
    }

    /**
     * The old adapter is detached before its list is cleared, and all page handles are dropped, so
     * nothing reaches the previous fragments through them afterwards.
     */
    internal fun reloadTabs() {
        viewBinding.tabLayout.removeAllTabs()
        if (fragments != null) {
            viewBinding.viewPager.adapter = null
            fragments?.clear()
            fragments = null
            favoritesFragment = null
            tvFragment = null
            movieFragment = null
            packagesFragment = null
        }
        // An empty endpoint hides search and leaves out the home, TV series and discover tabs.
        val endpoint = context.sharedPrefStorage.getValue("url_endpoint", String::class)
        viewBinding.header.searchView.visibility = if (endpoint.isNotEmpty()) View.VISIBLE else View.GONE
        if (endpoint.isNotEmpty()) {
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(R.string.title_home))
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(R.string.title_tv_series))
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(R.string.title_discover))
        }
        // Packages and favorites are always added, giving 2 or 5 tabs to match the pages
        // buildPagerAdapter creates.
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(R.string.title_packages))
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(R.string.title_favorites))
        currentPosition = 0
        val inflateView = endpoint.isNotEmpty()
        val pagerAdapter = buildPagerAdapter(inflateView)
        viewBinding.viewPager.adapter = pagerAdapter
        // A limit equal to the page count keeps every page alive offscreen.
        viewBinding.viewPager.offscreenPageLimit = fragments!!.size
        // Only the first page has search enabled here.
        fragments!![currentPosition].searchEnabled = true
        viewBinding.viewPager.currentItem = currentPosition
    }

    private fun setupTabLayout() {
        viewBinding.tabLayout.setTabTextColors(
            ContextCompat.getColor(context, R.color.tab_text_normal_color),
            ContextCompat.getColor(context, R.color.tab_text_focus_color)
        )
        viewBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        viewBinding.tabLayout.tabGravity = TabLayout.GRAVITY_START
        viewBinding.tabLayout.tabRippleColor = null

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab selected: switch the pager to its page
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { selectPage(it.position, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        ViewCompat.setElevation(viewBinding.tabLayout, 0F)
    }

    /**
     * Swiping is disabled, so pages change only through tabs or the select methods; the callback
     * is stored so onDestroy can unregister it.
     */
    private fun setupPager() {
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectPage(position)
            }
        }
        viewBinding.viewPager.isUserInputEnabled = false
        pageChangeCallback?.let { viewBinding.viewPager.registerOnPageChangeCallback(it) }
    }

    /**
     * Signed out shows the empty state with the floating button and running animation and hides
     * pager, tabs and search; signed in does the reverse and rebuilds every page through
     * reloadTabs.
     */
    private fun updateVisibility() {
        val isAuth = context.sharedPrefStorage.isSignedIn
        val authVisibility = if (isAuth) View.VISIBLE else View.GONE
        viewBinding.viewPager.visibility = authVisibility
        viewBinding.tabLayout.visibility = authVisibility
        viewBinding.emptyStates.root.visibility = if (!isAuth) View.VISIBLE else View.GONE
        viewBinding.header.searchView.visibility = if (!isAuth) View.GONE else View.VISIBLE
        if (!isAuth) {
            viewBinding.floatingButton.show()
            viewBinding.emptyStates.animationView.resumeAnimation()
        } else {
            viewBinding.floatingButton.hide()
            viewBinding.emptyStates.animationView.pauseAnimation()
            reloadTabs()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_menu -> context.openDrawerIfClosed()
            // Both add buttons open the add-package screen.
            R.id.btn_float_add, R.id.btn_add -> context.showAddPackageFragment()
        }
    }

    /**
     * Stops the animation, detaches the adapter and unregisters the page callback before calling
     * super, then drops the page list.
     */
    override fun onDestroy() {
        viewBinding.emptyStates.animationView.pauseAnimation()
        viewBinding.viewPager.adapter = null
        pageChangeCallback?.let { viewBinding.viewPager.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
        if (fragments != null) {
            fragments?.clear()
            fragments = null
        }
    }

    override fun setupViews() {
        // Assigned first because setupTabLayout reads it for tab colours and setupSearch passes it
        // to initSearch; the cast throws if the host activity is not MainActivity.
        context = requireActivity() as MainActivity
        viewBinding.header.btnMenu.setOnClickListener(this)
        viewBinding.header.btnFloatAdd.setOnClickListener(this)
        viewBinding.floatingButton.setOnClickListener(this)
        setupTabLayout()
        setupSearch()
        setupPager()
    }
}

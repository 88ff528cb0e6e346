/*
 * Hosts the drawer-based main screen. It opens detail and list screens by pushing fragments
 * through a FragmentHost, and it routes back presses through the drawer, the fragment stack and
 * the home fragment. Playback is a chain: showLinkChooser filters links for the user to pick,
 * playWithAd waits on the player-install dialog, and handleLinkResult either resolves the link or
 * plays it. The view model observers then copy resolved fields into currentLink before
 * playSelectedLink starts an external player. currentLink and currentVideo are the shared state of
 * that chain, so handleLinkResult must set them before any resolver result arrives.
 */
package com.syvolin.movie.app1.ui.main

import ads.PopUpAd
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.list.listItems
import app.ui.base2.BaseAdActivity
import app.binding.ActivityMainBinding
import app.data.cache.CacheRepository
import com.app.data.model.LinkModel
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMSeasonModel
import com.app.data.model.NMSeriesModel
import com.app.data.model.NMVideoModel
import com.app.data.model.PackageModel
import com.app.domain.entity.BaseEntity
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.libs.fragment.FragmentConfigModel
import com.syvolin.movie.app1.ui.fragment.FragmentHome
import app.dialog2.DialogManager
import app.home.AddPackageFragment
import app.home.VideoHeaderFragment
import app.home.EpisodeListFragment
import app.home.PackageVideoListFragment
import app.home.SeasonListFragment
import app.home.VideoListFragment
import app.home.PackageListFragment
import app.home.SeriesListFragment
import utils.NetworkUtils
import utils.ExternalNavigator
import javax.inject.Inject
import app.fragment.FragmentHost
import app.analytics.Analytics
import helpers.VersionHelper
import utils.Logger2
import utils.StringHelper
import app.factory.LinkViewModel

class MainActivity : BaseAdActivity<ActivityMainBinding>() {

    /**
     * Found by id in checkAccess. Tab selection, closeSearchOrChild and model dispatch all go
     * through it, so it must be assigned before any menu or back event arrives.
     */
    lateinit var fragmentHome: FragmentHome

    /**
     * Null until setupDrawer runs. The lifecycle overrides use safe calls, so a sync before setup
     * does nothing.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    /**
     * Used only for the title extra of the player intent. It is set only when handleLinkResult
     * receives a non-null link.
     */
    private var currentVideo: NMVideoModel? = null
    /**
     * The link being played. The resolver observers change it in place, so the player intent
     * carries the original fields merged with the resolved ones.
     */
    private var currentLink: LinkModel? = null

    /**
     * Also reassigned in setupViews from ViewModelProvider. The observers are attached to that
     * instance.
     */
    @Inject
    lateinit var viewModel: LinkViewModel
    @Inject
    lateinit var cacheManager: CacheRepository
    /**
     * Used only in onBeforeExit, where it is flushed before the cache is cleared.
     */
    @Inject
    lateinit var dbRepos: Analytics
    @Inject
    lateinit var dialogManager: DialogManager

    override fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Builds the component and injects the fields first, because dialogManager is used at the end
     * of this method. The touch listener returns true, so touchImage consumes every touch it
     * receives.
     */
    override fun checkAccess() {
        mainComponent = appComponent.getComponentBuilder().activity(this).build()
        mainComponent.inject(this)
        super.checkAccess()
        setupDrawer()
        showOpenAd()
        viewBinding.contentMain.touchImage.setOnTouchListener { view, motionEvent -> true }
        // The cast throws if the fragment with id fragment_home is not a FragmentHome.
        fragmentHome = supportFragmentManager.findFragmentById(R.id.fragment_home) as FragmentHome

        //config ui;
        navigator = FragmentHost(this, supportFragmentManager)
        navigator!!.bind(createBackListener())

        // Show app rating
        dialogManager.showAppRate()
    }

    /**
     * Gives null when ads are disabled in preferences, and the adsLayout view otherwise.
     */
    override fun getBannerContainer(): RelativeLayout? {
        return if (sharedPrefStorage.adsEnabled()) {
            viewBinding.contentMain.adsLayout
        } else {
            null
        }
    }

    override fun setupViews() {
        super.setupViews()
        //init ViewModel
        viewModel = ViewModelProvider(this, viewModeFactory).get(LinkViewModel::class.java)
        // On success, the resolved download and play addresses are copied onto currentLink. A link
        // whose isXVidUri is set then needs a second resolve through fetchXVidDetail, and any
        // other link plays at once. A null error message falls back to the generic server error
        // string.
        viewModel.linkResult.observe(this) { result ->
            handleResult(result, { movieLinkModel ->
                //link parsed ok
                currentLink?.linkDownload = movieLinkModel.linkDownload
                currentLink?.linkPlay = movieLinkModel.linkPlay
                // The !! relies on handleLinkResult having set currentLink before resolveLink was
                // called.
                if (currentLink!!.isXVidUri) {
                    Logger2.log("IPTV", "=======>start parser lowcost video")
                    fetchXVidDetail()
                } else {
                    playSelectedLink()
                }
            }, { errMsg ->
                showToast(null, errMsg ?: getString(R.string.info_server_error))
            })

        }
        // This is the second resolve step. It overwrites linkPlay, but not linkDownload, along
        // with the referer, the user agent and the stop flags, then plays. Because
        // launchExternalPlayer prefers linkPlay, the resolved uri is what the player opens.
        viewModel.lowCostResult.observe(this) { movieLinkModel ->
            currentLink?.linkPlay = movieLinkModel.uri
            currentLink?.referer = movieLinkModel.referer
            currentLink?.userAgent = movieLinkModel.userAgent
            currentLink?.isStopDownload = movieLinkModel.stopDownload
            currentLink?.isStopChromecast = movieLinkModel.stopChromecast

            Logger2.log("IPTV", "======>fuck link play=${movieLinkModel.uri}==>userAgent=${movieLinkModel.userAgent}===>referer=${movieLinkModel.referer}")

            playSelectedLink()
        }
        viewModel.responseResult.observe(this) { appResponse ->
            dialogManager.handleResponse(appResponse)
        }
        // The emitted value is unused. Any emission resets the home fragment's loading state.
        viewModel.resetResult.observe(this) { rs ->
            fragmentHome.resetLoading()
        }
    }

    /**
     * The toolbar navigation click tries these steps in order: the back handler, then opening the
     * drawer when the stack is empty and the drawer is closed, then handleBack. The drawer
     * indicator is disabled at the end, so this click listener, not the toggle, handles the
     * toolbar icon.
     */
    private fun setupDrawer() {
        drawerToggle = ActionBarDrawerToggle(
                this,
                viewBinding.drawerLayout,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        )
        viewBinding.drawerLayout.addDrawerListener(drawerToggle!!)
        drawerToggle?.syncState()
        drawerToggle?.setToolbarNavigationClickListener {
            if (backHandler?.handleBack() == true) return@setToolbarNavigationClickListener
            if (navigator?.backStackCount == 0 && !viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                viewBinding.drawerLayout.openDrawer(GravityCompat.START); return@setToolbarNavigationClickListener
            }
            handleBack()
        }
        //config menu
        val tvVersion = viewBinding.navigationView.getHeaderView(0).findViewById<TextView>(R.id.tv_version)
        tvVersion.text = String.format(getString(R.string.format_version), VersionHelper.getVersionName(this))
        viewBinding.navigationView.setNavigationItemSelectedListener { item ->
            handleMenuItem(item)
        }
        drawerToggle?.isDrawerIndicatorEnabled = false
    }

    /**
     * Closes the drawer and dismisses any pop-up ad first. It also sets popUpAdShown, so
     * onReturnFromPause shows the pop-up again instead of running the frequency check. It returns
     * true for every id, including unmatched ones, so the navigation view treats every item as
     * selected.
     */
    private fun handleMenuItem(menuItem: MenuItem): Boolean {
        closeDrawer()
        popUpAdShown = true
        popUpDialog?.dismiss()
        when (menuItem.itemId) {
            R.id.action_home -> {
                fragmentHome.resetToFirstTab()
            }
            R.id.action_packages -> {
                // selectPackagesTab() returning false means the home fragment did not handle it, so
                // the package list is pushed as a fragment.
                if (!fragmentHome.selectPackagesTab()) {
                    showPackages()
                }
            }
            R.id.action_share -> {
                ExternalNavigator.shareApp(this)
            }
            R.id.action_rate_me -> ExternalNavigator.openUrl(this, String.format("https://play.google.com/store/apps/details?id=%s", packageName))
            R.id.action_favorite -> {
                // Same fallback as for packages: the favorites list is pushed only when the home
                // fragment did not switch to a favorites tab.
                if (!fragmentHome.selectFavoritesTab()) {
                    showFavorites()
                }
            }
            R.id.action_contact_us -> {
                val defSubject = getString(R.string.app_name) + " - " + getString(R.string.title_contact_us)
                ExternalNavigator.sendEmail(this, getString(R.string.contact_email), defSubject, "")
            }
            R.id.action_support_us -> {
                ExternalNavigator.openUrl(this, getString(R.string.url_telegram))
            }
            R.id.action_term_of_conditional -> {
                ExternalNavigator.openUrl(this, getString(R.string.url_tos))
            }
            R.id.action_privacy_policy -> {
                ExternalNavigator.openUrl(this, getString(R.string.url_policy))
            }
        }
        return true
    }

    /**
     * Dispatches on the runtime type once runAfterAd calls back. Each entity type gets its own
     * config type number, fragment tag and fragment class. An entity of any other type matches no
     * branch and opens nothing. Series and seasons also pass a count label from
     * StringHelper.formatCount, built from the singular and plural format strings.
     */
    fun openEntity(model: BaseEntity) {
        runAfterAd(model) {
            when (model) {
                is NMVideoModel -> {
                    showFragment(model, 8, "TAG_FRAGMENT_DETAIL_VIDEO", VideoHeaderFragment::class.java.name)
                }
                is NMCategoryModel -> {
                    showFragment(model, 6, "TAG_FRAGMENT_DETAIL_GENRE", VideoListFragment::class.java.name)
                }
                is NMSeriesModel -> {
                    val title = StringHelper.formatCount(this, model.numSeason, R.string.format_season, R.string.format_seasons)
                    showFragment(model, 10, "TAG_FRAGMENT_LIST_SEASONS", SeasonListFragment::class.java.name, title)
                }
                is NMSeasonModel -> {
                    val title = StringHelper.formatCount(this, model.numEpisode, R.string.format_episode, R.string.format_episodes)
                    showFragment(model, 11, "TAG_FRAGMENT_LIST_EPISODES", EpisodeListFragment::class.java.name, title)
                }
                is PackageModel -> {
                    showFragment(model, 12, "TAG_FRAGMENT_LIST_M3U", PackageVideoListFragment::class.java.name)
                }
            }
        }
    }

    /**
     * With isM3u equal to 0, the package is saved and data is refreshed only when its uri is
     * non-empty and differs from the stored url_endpoint. An empty or equal uri does nothing. Any
     * other isM3u value opens the package through openEntity.
     */
    fun openPackage(pkg: PackageModel) {
        val uri = pkg.uri ?: ""
        if (pkg.isM3u == 0) {
            val host = sharedPrefStorage.get("url_endpoint", String::class)
            if (uri.isNotEmpty() && host != uri) {
                sharedPrefStorage.savePackage(pkg) //update host
                refreshData()
            }
        } else {
            openEntity(pkg)
        }
    }

    /**
     * Shows the container through setLoadingState(true), then pushes a list fragment. The current
     * tag is recorded as the parent in both the config and the addFragment call.
     */
    fun showListFragment(@StringRes titleId: Int, type: Int) {
        setLoadingState(true)
        val parentTag = navigator?.currentTag()
        val bundle = Bundle()
        bundle.putBoolean("tool_bar", true)

        val model = FragmentConfigModel.Builder.create(type)
                .setTitle(getString(titleId))
                .setShowMenu(true)
                .setShowBack(true)
                .setOrder(0)
                .setParentTag(parentTag)
                .build()
        bundle.putParcelable("configure_model", model)

        // Type 9 opens the series list; every other type reuses VideoListFragment with the same
        // view-more tag.
        if (type == 9) {
            navigator?.addFragment("TAG_FRAGMENT_LIST_SERIES", R.id.layout_container, SeriesListFragment::class.java.name, 0, parentTag, bundle)
        } else {
            navigator?.addFragment("TAG_FRAGMENT_LIST_VIEW_MORE", R.id.layout_container, VideoListFragment::class.java.name, 0, parentTag, bundle)
        }
    }

    /**
     * The entity is cast to Parcelable, so every BaseEntity passed here must implement it or the
     * cast throws. The entity name, or an empty string, becomes the title, while the optional
     * title argument goes into the config through setTag.
     */
    fun showFragment(entity: BaseEntity, type: Int, tag: String, name: String, title: String? = null) {
        setLoadingState(true)
        val parentTag = navigator?.currentTag()
        val bundle = Bundle()
        bundle.putParcelable("model", entity as Parcelable)

        val model = FragmentConfigModel.Builder.create(type)
                .setTitle(entity.name ?: "")
                .setTag(title)
                .setOrder(0)
                .setParentTag(parentTag)
                .build()
        bundle.putBoolean("tool_bar", true)
        bundle.putParcelable("configure_model", model)
        navigator?.addFragment(tag, R.id.layout_container, name, 0, parentTag, bundle)
    }

    /**
     * Uses config type 4 with the same view-more tag and VideoListFragment as showListFragment.
     * The keyword travels in the bundle.
     */
    fun showSearchResults(keyword: String) {
        setLoadingState(true)
        val parentTag = navigator?.currentTag()
        val bundle = Bundle()
        val model = FragmentConfigModel.Builder.create(4)
                .setTitle(getString(R.string.title_search))
                .setShowMenu(true)
                .setShowBack(true)
                .setOrder(0)
                .setParentTag(parentTag)
                .build()
        bundle.putParcelable("configure_model", model)
        bundle.putBoolean("tool_bar", true)
        bundle.putString("keyword", keyword)
        navigator?.addFragment("TAG_FRAGMENT_LIST_VIEW_MORE", R.id.layout_container, VideoListFragment::class.java.name, 0, parentTag, bundle)
    }

    /**
     * Unlike the other show methods, the config carries only the parent tag, and the bundle has no
     * tool_bar flag.
     */
    fun showAddPackageFragment() {
        setLoadingState(true)
        val parentTag = navigator?.currentTag()
        val bundle = Bundle()
        val model = FragmentConfigModel.Builder.createFor(16)
                .setParentTag(parentTag)
                .build()

        bundle.putParcelable("configure_model", model)
        navigator?.addFragment("TAG_FRAGMENT_ADD_PACKAGE", R.id.layout_container, AddPackageFragment::class.java.name, 0, parentTag, bundle)
    }

    /**
     * The parent tag is passed only to addFragment, not to the config. Search and filter are
     * turned off for this list.
     */
    fun showFavorites() {
        setLoadingState(true)
        val parentTag = navigator?.currentTag()
        val bundle = Bundle()
        bundle.putBoolean("tool_bar", true)

        val model = FragmentConfigModel.Builder.createFor(7)
                .setTitle(getString(R.string.title_favorites))
                .setShowSearch(false)
                .setShowFilter(false)
                .build()

        bundle.putParcelable("configure_model", model)
        bundle.putBoolean("tool_bar", true)
        navigator?.addFragment("TAG_FRAGMENT_LIST_FAV", R.id.layout_container, VideoListFragment::class.java.name, 0, parentTag, bundle)
    }

    fun showPackages() {
        setLoadingState(true)
        val parentTag = navigator?.currentTag()
        val bundle = Bundle()
        val model = FragmentConfigModel.Builder.createWith(17).setShowBack(true)
                .setTitle(getString(R.string.title_packages))
                .setParentTag(parentTag)
                .build()
        bundle.putParcelable("configure_model", model)
        bundle.putBoolean("tool_bar", true)
        navigator?.addFragment("TAG_FRAGMENT_LIST_PACKAGES", R.id.layout_container, PackageListFragment::class.java.name, 0, parentTag, bundle)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Pass any configuration change to the drawer toggles
        drawerToggle?.syncState()
    }

    /**
     * With an empty back stack, the home icon opens a closed drawer. If the drawer is already
     * open, or the stack is not empty, it falls through to handleBack.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar home/up action should open the drawer or go back.
        if (item.itemId == android.R.id.home) {
            if (navigator?.backStackCount == 0) {
                if (openDrawerIfClosed()) return true
            }
            return handleBack()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Null share text becomes empty, and empty text shares nothing.
     */
    override fun shareEntity(model: BaseEntity) {
        val content = model.getShareStr(this) ?: ""
        if (!TextUtils.isEmpty(content)) {
            shareText(content)
        }
    }

    private fun shareText(text: String) {
        if (!TextUtils.isEmpty(text)) {
            // The shared text gets a footer after a newline, built from info_content_share with
            // the app name and the store link.
            val shareLib = String.format(getString(R.string.info_content_share), getString(R.string.app_name), String.format("https://play.google.com/store/apps/details?id=%s", packageName))
            ExternalNavigator.shareText(this, text + "\n" + shareLib)
        }
    }

    /**
     * Short-circuit chain: closing an open drawer, then the navigator's own back handling, then
     * the base handler. Only when none of them consumes the event does handleBackNavigation run.
     * For example, with the drawer open, the drawer closes and true is returned without touching
     * the stack.
     */
    override fun handleBack(): Boolean {
        val closed = closeDrawer() || (navigator?.consumeBack() ?: false) || super.handleBack()
        return closed || handleBackNavigation()
    }

    /**
     * The ad type preference defaults to admob. Any other value skips the pop-up and leaves
     * popUpDialog unchanged.
     */
    fun showOpenAd() {
        val typeAd = sharedPrefStorage.getOrDefault("ad_types", String::class, "admob")
        if (typeAd == "admob") {
            val adCode = getString(R.string.admob_open_ad)
            popUpDialog = PopUpAd(this, adCode)
            popUpDialog?.show()
        }
    }

    /**
     * On the root screen, the home fragment first gets the chance to close its search or child
     * view. Otherwise the base handling runs.
     */
    override fun onBackPressed() {
        if (navigator?.backStackCount == 0 && fragmentHome.closeSearchOrChild()) return
        super.onBackPressed()
    }

    /**
     * Returns true when the home fragment closed something at root level, or when the navigator
     * can go back. Loading state is turned off only when canGoBack holds with an empty back stack.
     * That shows the root content again and unlocks the drawer.
     */
    private fun handleBackNavigation(): Boolean {
        navigator?.let { navItem ->
            if (navItem.backStackCount == 0) {
                if (fragmentHome.closeSearchOrChild()) {
                    return true
                }
            }
            if (navItem.canGoBack()) {
                if (navItem.backStackCount > 0) {
                    return true
                }
                setLoadingState(false)
                return true
            }
        }
        return false
    }

    //show full screen dialog if needed
    override fun onReturnFromPause() {
        super.onReturnFromPause()
        // popUpAdShown is set before the user leaves for a menu action or the player. When set, it
        // shows the pop-up once and is then cleared. Otherwise the open ad is gated by the stored
        // freq_open_ad value. When that check reports show, a close handler that calls show is
        // attached to the pop-up.
        if (popUpAdShown) {
            popUpAdShown = false
            popUpDialog?.show()
        } else {
            showAdWithFrequency(null, sharedPrefStorage.get("freq_open_ad", Long::class), "open_ads_click") { show: Boolean -> if (show) popUpDialog?.onClose { popUpDialog?.show() } }
        }
    }

    override fun onBeforeExit() {
        super.onBeforeExit()
        dbRepos.flush()
        cacheManager.clear()
    }

    /**
     * Called from openPackage after a new package is saved.
     */
    fun refreshData() {
        viewModel.resetCache()
    }

    /**
     * currentLink is assigned even when link is null, but currentVideo is set only for a non-null
     * link. Links flagged isNeedDecrypt go to resolveLink, and the linkResult observer continues
     * the chain from there. Links flagged isXVidUri resolve their play address directly, and all
     * others play at once.
     */
    fun handleLinkResult(video: NMVideoModel?, link: LinkModel?) {
        currentLink = link
        if (link == null) {
            showToast(R.string.info_link_error)
        } else {
            currentVideo = video
            if (currentLink!!.isNeedDecrypt) {
                viewModel.resolveLink(currentLink!!)
            } else if (currentLink!!.isXVidUri) {
                //start parse link
                fetchXVidDetail()
            } else {
                playSelectedLink()
            }
        }
    }

    /**
     * Passes a favorite change to the home fragment and to each active VideoListFragment or
     * PackageVideoListFragment. An exception stops the remaining updates and is only printed.
     */
    fun updateFragments(model: NMVideoModel) {
        try {
            fragmentHome.dispatchModel(model)
            val activeFragments = navigator?.activeFragments()
            if (activeFragments != null && activeFragments.size > 0) {
                activeFragments.forEach {
                    if (it is VideoListFragment) {
                        it.onFavoriteChanged(model)
                    } else if (it is PackageVideoListFragment) {
                        it.updateFavorite(model)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launchExternalPlayer(linkModel: LinkModel?, pkg: String?) {
        val linkPlay = linkModel?.linkPlay ?: ""
        val linkDownload = linkModel?.linkDownload ?: ""
        if (linkPlay.isEmpty() && linkDownload.isEmpty()) {
            showToast(R.string.info_link_error)
        } else {
            popUpDialog?.dismiss()
            // Makes onReturnFromPause show the pop-up again when the user comes back from the
            // player.
            popUpAdShown = true
            val finalLinkPlay = if (linkPlay.isEmpty()) linkDownload else linkPlay
            val title = currentVideo?.name ?: ""
            val userAgent = linkModel?.userAgent ?: ""
            val copyRight = linkModel?.isCopyright ?: false
            val stopDownload = linkModel?.isStopDownload ?: false
            val stopChromecast = linkModel?.isStopChromecast ?: false
            val drmKey = linkModel?.drmLicense ?: ""
            val drmType = linkModel?.drmType ?: ""
            val refer = linkModel?.referer ?: ""
            Logger2.log("IPTV", "============>finalLinkPlay=$finalLinkPlay")

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage(pkg)
            intent.putExtra("title", title)
            intent.putExtra("drm_license", drmKey)
            intent.putExtra("drm_type", drmType)
            intent.putExtra("referer", refer)
            intent.putExtra("user_agent", userAgent)
            intent.putExtra("has_copyright", copyRight)
            intent.putExtra("stop_download", stopDownload)
            intent.putExtra("stop_chromecast", stopChromecast)
            // setDataAndType is needed because setData and setType each clear the other's value.
            intent.setDataAndType(Uri.parse(finalLinkPlay), "video/*")
            // link_download is sent only when it is non-empty, even if it was also used as the
            // data address.
            if (linkDownload.isNotEmpty()) intent.putExtra("link_download", linkDownload)
            startActivity(intent)
        }
    }

    /**
     * True shows the fragment container, hides the root content and locks the drawer closed; false
     * reverses all three.
     */
    fun setLoadingState(state: Boolean) {
        viewBinding.contentMain.containerLayout.visibility = if (state) View.VISIBLE else View.GONE
        viewBinding.contentMain.rootContainer.visibility = if (state) View.GONE else View.VISIBLE
        viewBinding.drawerLayout.setDrawerLockMode(if (state) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Removes unusable links from the model's own list in place, so the index lookup below and any
     * other holder of that list see the filtered list. A null or emptied list shows the link error
     * instead of a dialog.
     */
    fun showLinkChooser(model: NMVideoModel) {
        // remove invalid link first
        model.links?.removeAll(LinkFilter)
        if ((model.links?.size ?: 0) == 0) {
            showToast(R.string.info_link_error)
            return
        }

        //else --> show dialog let user choose link play
        val linkTitles = ArrayList<String>()
        // Running count per language code, so untitled links get numbers. Every configured code
        // and def start at 0.
        val titleMapCount = HashMap<String, Int>()
        val lansCode = resources.getStringArray(R.array.arrays_lan_code)
        for (code in lansCode) titleMapCount[code] = 0
        titleMapCount["def"] = 0
        model.links?.forEach { link ->
            linkTitles.add(buildLinkTitle(link, titleMapCount))
        }
        //show dialog let user choose link play
        val dialog = dialogManager.showChoiceDialog(R.string.title_select_link, R.string.title_cancel)
        // index is a position in linkTitles. It matches model.links because the titles were built
        // in the same order from the same filtered list.
        dialog.listItems(null, linkTitles, null, false) { dlg, index, _ ->
            dlg.dismiss()
            val linkModel = model.links!![index]
            playWithAd(model, linkModel)
        }
        //show it
        dialog.show()
    }

    /**
     * A non-empty title wins and does not advance any count. Otherwise the language code, or def
     * when it is null, is matched case-insensitively against arrays_lan_code, and the matching
     * arrays_lans entry gets the next number. For example, two untitled links with the first code
     * become titles[0] #1 and titles[0] #2. Counts are keyed by the raw code, so different letter
     * cases are numbered separately. An unmatched code uses title_default_link.
     */
    private fun buildLinkTitle(model: LinkModel, titleMapCount: HashMap<String, Int>): String {
        var title = model.title
        if (title != null && title.isNotEmpty()) {
            return title
        }

        //next, get lan of this link
        val lanCode = model.lan ?: "def"
        val titles = resources.getStringArray(R.array.arrays_lans)
        val codes = resources.getStringArray(R.array.arrays_lan_code)
        var pos = -1
        for ((index, s) in codes.withIndex()) {
            if (s.equals(lanCode, ignoreCase = true)) {
                pos = index
                break
            }
        }
        //update counting;
        val count = titleMapCount[lanCode] ?: 0
        titleMapCount[lanCode] = count + 1
        //build real title
        title = if (pos >= 0) {
            titles[pos] + " #" + (count + 1)
        } else {
            getString(R.string.title_default_link) + " #" + (count + 1)
        }
        return title
    }

    /**
     * Dismisses the pop-up and sets popUpAdShown before the install dialog. handleLinkResult then
     * runs from that dialog's callback.
     */
    fun playWithAd(item: NMVideoModel, link: LinkModel) {
        popUpDialog?.dismiss()
        popUpAdShown = true
        //rule: check installed player to show install dialog first;
        dialogManager.showPlayerInstallDialog(sharedPrefStorage) {
            handleLinkResult(item, link)
        }
    }

    /**
     * When online and an advertisement object exists, the player launches from the ad callback
     * whatever its success value. Offline, or without one, it launches directly. The player_pkg
     * preference picks the target app.
     */
    fun playSelectedLink() {
        val appPkg = sharedPrefStorage.get("player_pkg", String::class)
        // show ads before play
        if (NetworkUtils.isOnline(this) && advertisement != null) {
            advertisement?.requestAd { success -> launchExternalPlayer(currentLink, appPkg) }
        } else {
            launchExternalPlayer(currentLink, appPkg)
        }
    }

    /**
     * The result arrives through the lowCostResult observer. A null play address shows the link
     * error instead.
     */
    private fun fetchXVidDetail() {
        if (currentLink?.linkPlay != null) {
            Logger2.log("IPTV", "============>startGetDetailXVideo link=" + currentLink!!.linkPlay)
            viewModel.resolveUrl(currentLink!!.linkPlay!!)
        } else {
            showToast(R.string.info_link_error)
        }
    }

    /**
     * Returns true only when it opened the drawer, which lets onOptionsItemSelected treat the home
     * action as consumed.
     */
    fun openDrawerIfClosed(): Boolean {
        if (!viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            viewBinding.drawerLayout.openDrawer(GravityCompat.START)
            return true
        }
        return false
    }

    /**
     * Returns true only when it actually closed the drawer, which is what stops handleBack at this
     * first step.
     */
    private fun closeDrawer(): Boolean {
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            viewBinding.drawerLayout.closeDrawer(GravityCompat.START)
            return true
        }
        return false
    }
}

/*
 * Runs the main screens against TestServer's data through MainActivity. serverPackage() skips the
 * terms and the ads, saves TestServer's endpoint as package 1 and builds main before each test.
 * The tests navigate with openEntity, selectPage, the search views and dialogs, then read what the
 * fragments hold through top() and loaded(). The expected names and counts, such as nine Drama
 * videos, three series and the home sections, come from the data TestServer serves, so any change
 * to that data must be mirrored here. Dialog and recycler-view steps lay views out by hand so that
 * there are view holders to click.
 */
package screens

import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import com.syvolin.movie.app1.R
import com.afollestad.materialdialogs.list.getRecyclerView
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.MaterialDialog
import android.view.ViewGroup
import android.view.KeyEvent
import android.view.View
import android.content.pm.PackageInfo
import android.content.Intent
import app.home.AddPackageFragment
import app.home.EpisodeListFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ItemAdapter
import android.widget.TextView
import app.home.GenreListFragment
import app.home.SeasonListFragment
import app.home.SeriesListFragment
import app.home.VideoHeaderFragment
import app.home.VideoListFragment
import com.app.data.model.PackageModel
import com.syvolin.movie.app1.ui.main.MainActivity
import data.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import app.ui.adapter.NativeAdViewHolder
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.StandInAds
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 4-8 through MainActivity with the stand-in server saved as the server package. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest : MainScreens() {
    @Before
    fun serverPackage() {
        prefs.putValue("agree_term", true)
        prefs.putValue("ads_enabled", false)
        // Saved before MainActivity is built, so its first setup already sees a server package.
        prefs.savePackage(PackageModel(1, "stand-in", uri = TestServer.server.endpoint()))
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(300)
    }

    @Test
    fun fiveTabsGenreVideosPageBySecondRequest() {
        val tabs = main.fragmentHome.viewBinding.tabLayout
        assertEquals(listOf("Home", "TV series", "Discover", "Packages", "Favourites"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Index 2 and selectPage(2) are the Discover tab, third in the tab list asserted above.
        val genres = main.fragmentHome.fragments!![2] as GenreListFragment
        main.fragmentHome.selectPage(2, true)
        val drama = loaded(genres).first { it.name == "Drama" }
        main.openEntity(drama)
        val videos = top<VideoListFragment>()
        assertEquals(9, loaded(videos).size)
        // The page size drops to 4 and is handed to the view model, so the 9 videos now take three
        // requests.
        videos.fragmentConfig!!.itemsPerPage = 4
        videos.viewModel.config = videos.fragmentConfig
        val pages = ArrayList<Int>()
        // observeForever needs no lifecycle owner, so every delivery is recorded, including the
        // value the live data already holds.
        videos.viewModel.pageData.observeForever { pages.add(it.getResultSize()) }
        videos.reloadData()
        // Scrolling to the list's end asks for each next page by offset.
        waitFor { videos.loadMore(); pages.drop(1) == listOf(4, 4, 1) }
        // Nine distinct ids show the pages neither repeated nor skipped a video.
        assertEquals(9, videos.items.map { it.id }.toSet().size)
    }

    @Test
    fun seriesSeasonsEpisodesDetail() {
        val series = main.fragmentHome.fragments!![1] as SeriesListFragment
        main.fragmentHome.selectPage(1, true)
        main.openEntity(loaded(series).first())
        val seasons = top<SeasonListFragment>()
        main.openEntity(loaded(seasons).first())
        val episodes = top<EpisodeListFragment>()
        val episode = loaded(episodes).first()
        main.openEntity(episode.convertToVideoModel(null))
        val detail = top<VideoHeaderFragment>()
        // The title fills in after the fragment appears, so it is waited on rather than read at
        // once.
        waitFor { detail.viewBinding.tvTitle.text.toString() == episode.name }
        assertTrue(detail.viewBinding.tvTitle.isShown)
    }

    @Test
    fun seriesTabSearchAsksTheServerAndClearingListsAll() {
        val series = main.fragmentHome.tvFragment!!
        main.fragmentHome.selectPage(1, true)
        // With no query the series tab lists all three series.
        assertEquals(3, loaded(series).size)
        val search = main.fragmentHome.viewBinding.header.searchView
        search.apply { isIconified = false; setQuery("northern", true) }
        waitFor { series.items.map { it.name } == listOf("Northern Trail") }
        // Back with the search open should clear it, after which all three series are listed
        // again.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        waitFor { series.items.size == 3 }
    }

    /** The native ad row at freq_native_ad 2 of the Drama videos, as the window lays it out. */
    private fun nativeAdRow(): NativeAdViewHolder {
        // The test below sets freq_native_ad to 2 and expects the holder at adapter position 2 to
        // be the ad row; the idle lets the ad views attach.
        main.fragmentHome.selectPage(2, true)
        main.openEntity(loaded(main.fragmentHome.fragments!![2] as GenreListFragment).first { it.name == "Drama" })
        val videos = top<VideoListFragment>()
        loaded(videos)
        idle(300)
        // The cast fails if that position holds a plain video row.
        return videos.binding.recyclerView.findViewHolderForAdapterPosition(2) as NativeAdViewHolder
    }

    /** MainActivity's own provider shows the banner and a native row only when the network fills. */
    @Test
    fun mainWindowBannerAndNativeRowShowOnlyWithFill() {
        prefs.putValue("ads_enabled", true)
        prefs.putValue("freq_native_ad", 2L)
        // For each fill value MainActivity is built again, so the banner and the native row load
        // under that setting.
        try {
            for (fill in listOf(false, true)) {
                StandInAds.setFill(fill)
                main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                idle(300)
                val banner = main.viewBinding.contentMain.adsLayout
                // One pair assertion covers both: the banner has an AdView child and is shown
                // exactly when fill is true.
                assertEquals(fill to fill, (banner.getChildAt(0) is AdView) to banner.isShown)
                val row = nativeAdRow()
                assertEquals(fill, row.getAdContainer().getChildAt(0) is NativeAdView)
                // In both cases the loading view is hidden once loading has ended.
                assertFalse(row.getLoadingView().isShown)
            }
        } finally {
            // Reset in finally so later tests do not inherit fill true after a failure.
            StandInAds.setFill(false)
        }
    }

    private fun detailOf(name: String): VideoHeaderFragment {
        // Searches for the exact name and opens the matching result; other tests use this to reach
        // a video's detail.
        main.showSearchResults(name)
        val results = top<VideoListFragment>()
        main.openEntity(loaded(results).first { it.name == name })
        return top<VideoHeaderFragment>()
    }

    /** Detail -> play -> link chooser -> player dialog -> the intent the player gets. */
    private fun play(name: String): Intent? {
        // An installed package named as player_pkg gives the player intent a target the package
        // manager knows.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.test.player" })
        prefs.putValue("player_pkg", "org.test.player")
        val detail = detailOf(name)
        detail.viewBinding.layoutContent.performClick()
        // Returns null when no chooser dialog appears; the callers here apply !! to the result, so
        // that case fails the test.
        val chooser = ShadowDialog.getLatestDialog() as? MaterialDialog ?: return null
        chooser.getRecyclerView().apply { measure(0, 0); layout(0, 0, 800, 800) }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        var sent: Intent? = null
        // Each read of nextStartedActivity consumes it, so the intent is kept in sent on the first
        // non-null read.
        waitFor { shadowOf(main).nextStartedActivity?.also { sent = it } != null }
        assertEquals("org.test.player", sent!!.`package`)
        assertEquals(name, sent!!.getStringExtra("title"))
        return sent
    }

    @Test
    fun playResolvesEncodedAndHostLinksAndToastsWithoutLinks() {
        // One title resolves an encoded link and the other a host link; only the path of each
        // resulting data URI is checked.
        assertTrue(play("Midnight Orchard")!!.dataString!!.endsWith("/media/movie-2.mp4"))
        assertTrue(play("Glass Mountain")!!.dataString!!.contains("/media/"))
        // A video with id 99 has no links in this data, so the chooser should only toast the link
        // error.
        main.showLinkChooser(com.app.data.model.NMVideoModel(99, "none"))
        assertEquals(app.getString(R.string.info_link_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun favouriteOnListedOff() {
        val detail = detailOf("Copper Sky")
        detail.viewBinding.include.favoriteButton.performClick()
        main.showFavorites()
        val favourites = top<VideoListFragment>()
        assertEquals(listOf("Copper Sky"), loaded(favourites).map { it.name })
        // Clicks the second child of layoutImg in the first row as the remove control; this
        // depends on the child order of the row layout.
        favourites.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutImg).let {
                ((it as ViewGroup).getChildAt(1)).performClick() }
        idle(500)
        // After a short idle the list is reloaded and must end up empty.
        favourites.reloadData()
        waitFor { !favourites.hasItems() }
    }

    @Test
    fun homeToolbarSearchListsMatches() {
        main.fragmentHome.viewBinding.header.searchView.apply { isIconified = false; setQuery("copper", true) }
        assertEquals(listOf("Copper Sky"), loaded(top<VideoListFragment>()).map { it.name })
    }

    @Test
    fun addPackageEmptyFieldAndInvalidUrlMessages() {
        // Runs three submits in turn: an empty URL, a .txt URL and a plain web address.
        main.showAddPackageFragment()
        val form = top<AddPackageFragment>()
        assertTrue(form.binding.uriInput.isShown)
        form.binding.btnAddPackage.performClick()
        // An empty URL gives the empty-field message formatted with the URL field's title.
        assertEquals(String.format(app.getString(R.string.format_empty_field), app.getString(R.string.title_package_url)),
            ShadowToast.getTextOfLatestToast())
        form.binding.uriInput.setText("http://127.0.0.1/list.txt")
        form.binding.btnAddPackage.performClick()
        assertEquals(app.getString(R.string.info_invalid_url_m3u), ShadowToast.getTextOfLatestToast())
        form.binding.uriInput.setText("http://www.example.com") // checked as its domain
        form.binding.btnAddPackage.performClick()
        assertEquals("example.com", form.packageData.uri)
    }

    /** Home tab sections from getNewIptvHome; a tapped thumbnail opens the detail, see more opens the list. */
    @Test
    fun homeSectionsOpenItemAndSeeMore() {
        // The sections are filled after the page is selected, so their count is waited on before
        // anything is read.
        val home = main.fragmentHome.movieFragment!!
        main.fragmentHome.selectPage(0, true)
        val sections = home.viewBinding.sectionsLayout
        waitFor { sections.childCount > 0 }
        val section = { i: Int -> sections.getChildAt(i) }
        val rows = { i: Int -> section(i).findViewById<RecyclerView>(R.id.horizontalRecyclerView) }
        val names = { i: Int -> (rows(i).adapter as ItemAdapter<*>).getListModels()!!.map { (it as com.app.domain.entity.BaseEntity).name } }
        assertEquals(listOf(R.string.title_featured, R.string.title_newest, R.string.title_tv_series).map { app.getString(it) },
            (0 until sections.childCount).map { section(it).findViewById<TextView>(R.id.tvTitleHeader).text.toString() })
        // The first section's order is checked in full; only the first two names of the second
        // section are checked.
        assertEquals(listOf("The Iron Coast", "Glass Mountain", "Silent Harbor", "Blue Orbit", "Lucky Streak"), names(0))
        assertEquals(listOf("Summer of Kites", "Night Shift Heroes"), names(1).take(2))
        assertEquals(3, names(2).size)
        assertEquals(listOf("Action", "Comedy", "Drama", "Sci-Fi", "Animation"),
            (0 until home.viewBinding.chipGroup.childCount).map { (home.viewBinding.chipGroup.getChildAt(it) as TextView).text.toString() })
        // Six pages against the five chips listed above.
        assertEquals(6, home.viewBinding.viewPager.adapter!!.itemCount)

        section(0).findViewById<View>(R.id.btnSeeMore).performClick()
        // See more must list the same names as the first row, compared as sets.
        assertEquals(names(0).toSet(), loaded(top<VideoListFragment>()).map { it.name }.toSet())
        // Position 1 of the first row is Glass Mountain, the second name asserted above, and its
        // image's first child is clicked.
        rows(0).apply { measure(0, 0); layout(0, 0, 1080, 600) }.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<ViewGroup>(R.id.layoutImg).getChildAt(0).performClick()
        // Safe calls, because the current fragment may still be the list while the detail opens.
        waitFor { (main.navigator?.currentFragment as? VideoHeaderFragment)?.viewBinding?.tvTitle?.text.toString() == "Glass Mountain" }
    }
}

/*
 * Exercises the package screens by clicking real views in MainActivity. terms() skips the terms
 * and the ads; each test then saves any server package it needs and calls launch().
 * addThroughForm() and menu() wrap the multi-step flows and block until the expected toast shows,
 * so the next step sees the finished save, reload or delete. row() lays the recycler view out by
 * hand to reach a bound row.
 */
package screens

import android.view.View
import app.binding.PackageItemBinding
import app.factory.PackageViewModel
import app.home.AddPackageFragment
import app.home.PackageListFragment
import app.home.PackageVideoListFragment
import app.ui.base.BaseViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.app.data.model.PackageModel
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.ui.main.MainActivity
import data.TestServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The packages screens through MainActivity: the add-package form, the package list and a package's videos. */
@RunWith(RobolectricTestRunner::class)
class PackageScreensTest : MainScreens() {
    @Before
    fun terms() {
        prefs.putValue("agree_term", true)
        prefs.putValue("ads_enabled", false)
    }

    private fun launch() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 300 ms of looper time lets the first fragments attach before the tests touch
        // fragmentHome.
        idle(300)
    }

    /** Types [url] and [name] into the form that [add] opens and submits it; waits for [toast]. */
    private fun addThroughForm(add: View, url: String, toast: Int, name: String = "") {
        add.performClick()
        val form = top<AddPackageFragment>()
        form.binding.uriInput.setText(url)
        form.binding.nameInput.setText(name)
        form.binding.btnAddPackage.performClick()
        // Matches the toast against that exact string resource, so the test goes on only after
        // this particular outcome.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(toast) }
    }

    private fun row(list: PackageListFragment, item: PackageModel): PackageItemBinding {
        // The list is measured and laid out at 1080x1920 so that view holders exist; the item must
        // fall among the rows that fit.
        val holder = list.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(list.items.indexOf(item)) as BaseViewHolder
        return holder.getBinding() as PackageItemBinding
    }

    /** The row's menu -> [action] -> confirm; waits for [toast]. */
    private fun menu(list: PackageListFragment, item: PackageModel, action: Int, toast: Int) {
        row(list, item).moreButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup is not clicked through its views; its listener is called directly with the
        // menu item.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(action))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(toast) }
    }

    @Test
    fun m3uPackageAddOpenFilterSearchReloadDelete() {
        // Saved before launch, so the home screen starts with a server package in place.
        prefs.savePackage(PackageModel(1, "stand-in", uri = TestServer.server.endpoint()))
        launch()
        // The URL ends in an .m3u file; the assertions below expect it to be stored with isM3u 1
        // and named after the file, world-tv.
        addThroughForm(main.fragmentHome.viewBinding.header.btnFloatAdd, TestServer.server.httpUrl() + "/m3u/world-tv.m3u",
            R.string.info_save_package_success)
        main.handleBack()
        main.fragmentHome.selectPage(3, true)
        val packages = main.fragmentHome.packagesFragment!!
        // Makes the Packages tab (page 3) fetch again, so the package added above can appear.
        packages.reloadData()
        waitFor { packages.items.any { it.isM3u == 1 } }
        val m3u = packages.items.first { it.isM3u == 1 }
        assertEquals("world-tv", m3u.name)

        row(packages, m3u).rootLayout.performClick()
        val videos = top<PackageVideoListFragment>()
        assertEquals(6, loaded(videos).size)
        assertEquals(View.VISIBLE, videos.actionBarBinding!!.filterLayout.visibility)
        videos.actionBarBinding!!.filterButton.performClick()
        // The position clicked in the filter dialog is the index of Sports in videos.genres, so
        // the dialog rows must follow the same order as that list.
        val sports = videos.genres!!.indexOf("Sports")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().apply { measure(0, 0); layout(0, 0, 800, 800) }
            .findViewHolderForAdapterPosition(sports)!!.itemView.performClick()
        // Compared as sets because the filtered order is not asserted.
        waitFor { videos.items.map { it.name }.toSet() == setOf("Goal Channel", "Stadium Live") }
        videos.actionBarBinding!!.searchView.apply { isIconified = false; setQuery("report", true) }
        waitFor { videos.items.map { it.name } == listOf("World Report") }
        assertEquals(View.GONE, videos.actionBarBinding!!.titleView.visibility) // the open search takes the title's place
        videos.actionBarBinding!!.searchView.apply { setQuery("", false); isIconified = true }
        assertEquals(View.VISIBLE, videos.actionBarBinding!!.titleView.visibility)
        (videos.viewModel as PackageViewModel).groups.let { it.value = it.value } // delivered again, as after rotation
        assertEquals(1, videos.genres!!.count { it == app.getString(R.string.title_all_videos) })

        main.handleBack()
        // Reload and delete go through the same row menu, and each waits for its own toast before
        // the next step.
        menu(packages, m3u, R.id.action_reload, R.string.info_reload_success)
        menu(packages, m3u, R.id.action_delete, R.string.info_delete_successfully)
        waitFor { packages.items.none { it.isM3u == 1 } }
    }

    @Test
    fun serverPackageAddedShowsFiveTabs() {
        launch()
        val tabs = main.fragmentHome.viewBinding.tabLayout
        // With no server package saved, the tab layout starts hidden.
        assertEquals(View.GONE, tabs.visibility)
        addThroughForm(main.fragmentHome.viewBinding.floatingButton, TestServer.server.endpoint(), R.string.info_save_package_success,
            "My server")
        // Waits on both visibility and count, since the tabs can appear before all five are in
        // place.
        waitFor { tabs.visibility == View.VISIBLE && tabs.tabCount == 5 }
        main.fragmentHome.packagesFragment!!.apply { reloadData(); waitFor { items.any { it.name == "My server" } } }
        assertEquals(listOf("Home", "TV series", "Discover", "Packages", "Favourites"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The saved endpoint is also kept under url_endpoint.
        assertEquals(TestServer.server.endpoint(), prefs.getValue("url_endpoint", String::class))
    }
}

/*
 * Drives the app's view models directly instead of through screens. graph() runs before each test:
 * it sets the preferences that skip the terms and the ads, saves TestServer's endpoint as package
 * 1, and builds MainActivity only to borrow its viewModeFactory. model() takes a new instance from
 * a fresh ViewModelStore on every call, so instances share only what the app persists. Each test
 * starts a load inside next(), which runs the main looper until the live data changes.
 */
package di

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.factory.CategoryViewModel
import app.factory.FavoriteViewModel
import app.factory.InitCacheViewModel
import app.factory.LinkViewModel
import app.factory.VideoPageInput
import app.factory.VideoPageViewModel
import com.app.data.model.LinkModel
import com.app.data.model.NMVideoModel
import com.app.data.model.PackageModel
import com.syvolin.movie.app1.NMApplication
import com.syvolin.movie.app1.libs.fragment.FragmentConfigModel
import com.syvolin.movie.app1.ui.main.MainActivity
import data.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The view models come from NMApplication's graph through ViewModelFactory and do their loading. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    private lateinit var factory: ViewModelProvider.Factory

    @Before
    fun graph() {
        val prefs = ApplicationProvider.getApplicationContext<NMApplication>().getAppComponent().getSharePrefs()
        prefs.putValue("agree_term", true)
        prefs.putValue("ads_enabled", false)
        // Saved before MainActivity is set up, so the factory taken from it already sees a server
        // package.
        prefs.savePackage(PackageModel(1, "stand-in", uri = TestServer.server.endpoint()))
        factory = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModeFactory
    }

    /**
     * A new ViewModelStore on each call means no instance is ever reused;
     * favouriteSurvivesNewInstanceAndIsRemoved relies on this to test persistence.
     */
    private inline fun <reified V : androidx.lifecycle.ViewModel> model() = ViewModelProvider(ViewModelStore(), factory)[V::class.java]

    /** Waits for the next value the live data takes. */
    private fun <T> LiveData<T>.next(action: () -> Unit): T {
        // Captured before the action so a value that was already present does not count as the
        // answer; the loop compares by identity, so a newly posted equal object does count.
        val before = value
        action()
        // 15 s cap; after it, the method returns the old value (and the assertions fail) or throws
        // at the !! if no value ever arrived.
        val end = System.currentTimeMillis() + 15000
        while ((value == null || value === before) && System.currentTimeMillis() < end) {
            // Posted values reach the live data only when the main looper is idled; the sleep
            // gives background work time to post.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    @Test
    fun pagedViewModelPagesByOffsetAndStops() {
        val videos = model<VideoPageViewModel>().apply { config = FragmentConfigModel.Builder.create(4).build() }
        val first = videos.pageData.next { videos.reload(refresh = true, cached = false, query = null) }
        assertEquals(21, first.getResultSize())
        assertTrue(videos.hasMoreResults(first, 0))
        // The offset passed is the 21 results already loaded, so this page starts right after the
        // first; its 4 results end the list, so hasMoreResults(second, 21) is false.
        val second = videos.pageData.next { videos.loadPage(21) }
        assertEquals(4, second.getResultSize())
        assertFalse(videos.hasMoreResults(second, 21))
    }

    @Test
    fun genreViewModelListsThatGenre() {
        val genre = model<CategoryViewModel>().apply { config = FragmentConfigModel.Builder.create(6).build() }
        (genre.input as VideoPageInput).genreId = 5
        val page = genre.pageData.next { genre.reload(refresh = true, cached = false, query = null) }
        assertTrue(page.isNotEmpty() && page.datas!!.all { it.genres!!.contains("Animation") })
    }

    @Test
    fun favouriteSurvivesNewInstanceAndIsRemoved() {
        val video = NMVideoModel(7, "Night Shift Heroes")
        // The write is awaited through favoriteResult, so it has finished before the next instance
        // reads it.
        model<FavoriteViewModel>().apply { favoriteResult.next { setFavorite(video, true) } }
        val again = model<FavoriteViewModel>()
        // again is a separate instance, so this true can only come from persisted state.
        assertTrue(again.favoriteUserCase.isFavoriteId(7))
        // Removal is given a new object that shares only id 7 with the one that was saved.
        again.favoriteResult.next { again.setFavorite(NMVideoModel(7, "Night Shift Heroes"), false) }
        assertFalse(model<FavoriteViewModel>().favoriteUserCase.isFavoriteId(7))
    }

    @Test
    fun initCacheSignalsAndLinksResolve() {
        val init = model<InitCacheViewModel>()
        assertNotNull(init.initResult.next { init.initCache() })
        val links = model<LinkViewModel>()
        // The link is Base64 text with a {base} placeholder; only the path suffix is asserted, so
        // the value that replaces {base} is not pinned.
        val encoded = java.util.Base64.getEncoder().encodeToString("{base}/media/movie-2.mp4".toByteArray())
        val decoded = links.linkResult.next { links.resolveLink(LinkModel("la", null, encoded, "")) }
        assertTrue(decoded.firstModel()!!.linkPlay!!.endsWith("/media/movie-2.mp4"))
        // Host URLs report through lowCostResult, a different live data from the one resolveLink
        // uses.
        val hosted = links.lowCostResult.next { links.resolveUrl("https://fansubs.tv/v/fs42") }
        assertTrue(hosted.uri!!.endsWith("fansubs-fs42-720.mp4"))
    }
}

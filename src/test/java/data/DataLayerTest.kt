/*
 * Runs the data layer against a local test server on a Robolectric application context. An M3U
 * playlist is downloaded, parsed, saved, read by page, search and group, then deleted. The list
 * cache is written and read across CacheRepository instances, and a list loader is switched from
 * server to cache by a network flag. Encoded and host-specific video links are resolved.
 * Observables are subscribed on the io scheduler and blocked on for their first value, so each
 * step finishes before the next assert.
 */
package data

import androidx.test.core.app.ApplicationProvider
import app.ads.AdsClient
import app.analytics.Analytics
import app.data.cache.CacheDataModel
import app.data.cache.CacheRepository
import app.data.cache.CacheRoot
import app.data.local.PreferenceStore
import app.data.remote.ApiRepository
import app.extractor.VideoLinkResolver
import app.factory.PackagePageInput
import app.model.ObservableLoader
import app.network.RequestSigner
import app.network.SignedOkHttp
import app.usecase.CachedListUseCase
import app.usecase.DeleteBundleUseCase
import app.usecase.GetGroupNamesUseCase
import app.usecase.GetM3uItemsUseCase
import app.usecase.ListLoadUseCase
import app.usecase.M3uInput
import app.usecase.SaveBundleInput
import app.usecase.SaveBundleUseCase
import app.video.XVidLinkFetcher
import base.UriInput
import com.app.data.model.LinkModel
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMVideoModel
import com.app.data.model.PackageModel
import com.app.data.repository.database.model.LocalPackageModel
import com.app.domain.entity.AppResult
import com.syvolin.movie.app1.libs.fragment.FragmentConfigModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * One signed OkHttp client serves both the playlist download and the API repository.
     */
    private val okHttp = SignedOkHttp(RequestSigner())
    private val prefs = PreferenceStore(context)

    /**
     * blockingFirst waits for the first item, so the database and network work runs on io threads
     * while the test thread waits.
     */
    private fun <T> Observable<T>.await(): T = subscribeOn(Schedulers.io()).blockingFirst()

    private fun api(): ApiRepository {
        // ApiRepository reads the saved package from prefs, so it is saved first to point the API
        // at the test server's endpoint with its key.
        prefs.savePackage(PackageModel(1, "Stub", uri = TestServer.server.endpoint(), apiKey = "k", versionCode = 12, sha1 = "s"))
        return ApiRepository(context, okHttp, prefs)
    }

    // An M3U package is downloaded, parsed, saved, read by page, search and group, then deleted.
    @Test
    fun m3uPackageIsSavedReadAndDeleted() {
        val db = Analytics(context)
        val url = TestServer.server.httpUrl() + "/m3u/world-tv.m3u"
        val items = GetM3uItemsUseCase(AdsClient(okHttp)).execute(UriInput(url)).await()
        val saved = SaveBundleUseCase(db).execute(SaveBundleInput(LocalPackageModel(name = "World", uri = url, isM3u = 1), items)).await()
        // Entries without a uri are not saved, so the saved count equals the items with a
        // non-empty uri.
        assertEquals(items.count { !it.uri.isNullOrEmpty() }.toLong(), saved)
        val id = Observable.fromCallable { db.findPackageByUri(url)!!.id }.await()
        // Page 0 with size 2 and no search or group filter returns exactly two items.
        val page = Observable.fromCallable { db.getPackagePage(id, 0, 2, null, null) }.await()
        assertEquals(2, page.getResultSize())
        assertTrue(page.datas!!.all { it.isM3u && it.links!![0].linkPlay!!.startsWith("http") })
        // The search is expected to match names containing news in any case, or a genre equal to
        // News.
        val found = Observable.fromCallable { db.getPackagePage(id, 0, 20, "news", null) }.await()
        assertTrue(found.isNotEmpty() && found.datas!!.all { it.name!!.contains("News", true) || it.genres == "News" })
        val groups = GetGroupNamesUseCase(db).execute(PackagePageInput(id)).await()
        // Empty group names are left out of the group list.
        assertTrue(groups.isNotEmpty() && "" !in groups)
        val byGroup = Observable.fromCallable { db.getPackagePage(id, 0, 20, null, groups[0]) }.await()
        assertTrue(byGroup.datas!!.all { it.genres == groups[0] })
        // The delete is expected to return 2, after which the package page holds no items.
        assertEquals(2, DeleteBundleUseCase(db, prefs).execute(M3uInput(id, url)).await())
        assertEquals(0, Observable.fromCallable { db.getPackagePage(id, 0, 20, null, null).getResultSize() }.await())
    }

    // The list cache keeps a list across instances and clears it.
    @Test
    fun cacheKeepsAndClearsLists() {
        val root = CacheRoot(context.cacheDir)
        // The list is written under key 3 by one repository and read by a fresh one over the same
        // root, so it must outlive the repository that wrote it.
        CacheRepository(CacheDataModel(root)).saveList(3, arrayListOf(NMCategoryModel(5, "Drama")))
        val fresh = CacheRepository(CacheDataModel(root))
        assertEquals("Drama", fresh.getList<NMCategoryModel>(3)!![0].name)
        fresh.clearAll()
        // After clearAll, a new repository finds nothing under key 3 and returns null.
        assertEquals(null, CacheRepository(CacheDataModel(root)).getList<NMCategoryModel>(3))
        // Equal entities (same id) hash alike, whatever their name or image.
        assertEquals(1, hashSetOf(NMVideoModel(5, "Drama", "a.jpg"), NMVideoModel(5, "Drama HD", "b.jpg")).size)
    }

    // A saved server package makes the API answer over https; first page from the server while online, cache offline.
    @Test
    fun listLoadAsksTheServerWhileOnlineAndReadsTheCacheOffline() {
        // The cache is cleared first, so the offline read can only return what the online load
        // stored.
        val cache = CacheRepository(CacheDataModel(CacheRoot(context.cacheDir))).apply { clearAll() }
        val loader = ListLoadUseCase<NMCategoryModel, ApiRepository>(api(), CachedListUseCase(cache))
        // The remote source chooses the API call that fills the list; here it is the genre list.
        loader.remoteSource = object : ListLoadUseCase.RemoteSource<NMCategoryModel, ApiRepository> {
            override fun fetchFromServer(repository: ApiRepository, input: ObservableLoader) = repository.getGenres()
        }
        val config = FragmentConfigModel.Presets.layoutType(3).build()
        loader.configModel = config
        loader.loadFromBegin = true
        val online = loader.load(ObservableLoader()).await()
        assertEquals(AppResult.STATUS_RESULT_ONLINE_OK, online.status)
        assertTrue(online.getResultSize() > 0)
        // A second load while online still reports the online status rather than the cached one.
        assertEquals(AppResult.STATUS_RESULT_ONLINE_OK, loader.load(ObservableLoader()).await().status)
        // Turning the network flag off in the shared config makes the next load read the cache,
        // with offline status and as many items as the online load.
        config.isNetworkOn = false
        val cached = loader.load(ObservableLoader()).await()
        assertEquals(AppResult.STATUS_RESULT_OFFLINE to online.getResultSize(), cached.status to cached.getResultSize())
    }

    // An encoded link is decoded by the server; video-host links go through their extractors.
    @Test
    fun linksAreResolved() {
        // The link is Base64 of a templated path; the resolved linkPlay must end with the media
        // path.
        val encoded = java.util.Base64.getEncoder().encodeToString("{base}/media/movie-2.mp4".toByteArray())
        val link = api().resolveLink(LinkModel("la", null, encoded, "")).await().firstModel()!!
        assertTrue(link.linkPlay!!.endsWith("/media/movie-2.mp4"))
        val resolver = VideoLinkResolver()
        // Each host URL goes through its own extractor, and every resolved uri must contain
        // /media/.
        for (url in listOf("https://ok.ru/video/1001", "https://www.facebook.com/video.php?v=2001",
                "https://fansubs.tv/v/fs42", "https://www.fembed.com/v/fe77", "https://vk.com/video-51_1001",
                "https://sendvid.com/sv1", "https://www.solidfiles.com/v/sf1", "https://streamtape.com/e/st1")) {
            // The message pairs the input with its result, so a failure names the host that broke.
            val uri = resolver.resolve(url).await().uri
            assertTrue("$url -> $uri", uri!!.contains("/media/"))
        }
        // A download page with no "download=" attribute still gives its HD link.
        assertEquals("https://cdn.test/hd.mp4",
            XVidLinkFetcher().parseDownloadLink("<p>x</p><a id=\"hdlink\" href=\"https://cdn.test/hd.mp4\">HD</a>", true))
    }
}

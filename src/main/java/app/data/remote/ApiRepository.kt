/*
 * Builds, caches and serves a Retrofit ApiService for the catalogue API under /iptv/api/. It
 * returns RxJava Observables for home, movie, series, season, episode and genre listings, plus
 * link resolution. Every request method calls getApiService, which on first use reads the
 * endpoint, keys and version code from PreferenceStore, builds a signed OkHttp client and keeps
 * the service. clearService drops the service so the next call rebuilds it from the current
 * preferences. Listing methods choose an endpoint overload by whether a non-empty symbol is given.
 */
package app.data.remote

import android.content.Context
import app.data.local.PreferenceStore
import app.network.HostResolver
import app.network.SignedOkHttp
import com.app.data.model.LinkModel
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMEpisodeModel
import com.app.data.model.NMHomeModel
import com.app.data.model.NMSeasonModel
import com.app.data.model.NMSeriesModel
import com.app.data.model.NMVideoModel
import com.app.data.repository.ApiService
import com.app.domain.entity.AppResult
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class ApiRepository @Inject constructor(
    private val context: Context, private val appOkHttp: SignedOkHttp,
    private val sharePrefs: PreferenceStore
) : HostResolver {
    /**
     * Null until first use and again after clearService; once set it is returned unchanged, so
     * preference edits apply only after clearing.
     */
    private var service: ApiService? = null

    // Tạo ApiService từ cấu hình đã lưu và giữ lại để dùng lại
    fun getApiService(): ApiService {
        if (this.service != null) return this.service!!
        // The casts are unchecked, so a missing or differently typed stored value throws here
        // rather than falling back to a default.
        val urlEndpoint = sharePrefs.get("url_endpoint", String::class) as String
        val apiKey = sharePrefs.get("api_key", String::class) as String
        val shaKey = sharePrefs.get("sha_key", String::class) as String
        // Accepts any stored Number and lowers it by one before use, e.g. a stored 25 reaches the
        // client as 24.
        val versionCode =
            (sharePrefs.get("version_code", Int::class) as Number).toInt() - 1
        val host = if (urlEndpoint.startsWith("http")) {
            (urlEndpoint + "/iptv/api/")
        } else {
            ("https://" + urlEndpoint + "/iptv/api/")
        }

        val client = appOkHttp.buildClient(context, apiKey, shaKey, versionCode, true)

        // The RxJava2 adapter lets ApiService methods return Observables, and Gson maps the JSON
        // replies onto the AppResult models.
        val rf =
            Retrofit.Builder().baseUrl(host).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        this.service = rf.create(ApiService::class.java)
        return this.service!!
    }

    /**
     * Wraps plain text as a multipart/form-data part, the shape in which resolveLink sends its
     * fields.
     */
    fun createTextBody(text: String): RequestBody {
        return text.toRequestBody("multipart/form-data".toMediaType())
    }


    /** Trang chủ */
    fun getHome(page: Int, limit: Int): Observable<AppResult<NMHomeModel>> {
        return getApiService().getIpTvHome(page, limit)
    }

    /** Danh sách tập phim */
    fun getEpisodes(
        idMovie: Long,
        page: Int,
        limit: Int,
        symbol: String?
    ): Observable<AppResult<NMEpisodeModel>> {
        val service = getApiService()
        // Null and empty symbols both take the overload without a symbol; only a non-empty symbol
        // is sent to the server.
        return if (symbol != null && symbol.length > 0)
            service
                .getListEpisodes(idMovie, page, limit, symbol)
        else
            service
                .getListEpisodes(idMovie, page, limit)
    }

    /** Danh sách phim đề cử */
    fun getFeaturedMovies(
        page: Int,
        limit: Int,
        symbol: String?
    ): Observable<AppResult<NMVideoModel>> {
        val service = getApiService()
        // With a symbol, this makes the same getListMovies call as getMovies and getRecentMovies,
        // not a featured-only request.
        return if (symbol != null && symbol.length > 0)
            service
                .getListMovies(page, limit, symbol)
        else
            service
                .getListFeaturedMovies(page, limit)
    }

    /** Danh sách thể loại phim */
    fun getGenres(): Observable<AppResult<NMCategoryModel>> {
        return getApiService().getListGenres()
    }

    /** Danh sách phim theo thể loại */
    fun getMoviesOfGenre(idGenre: Long, page: Int, limit: Int, symbol: String?): Observable<AppResult<NMVideoModel>> {
        val service = getApiService()
        return if (symbol != null && symbol.length > 0)
            // ApiService takes the genre id after page and limit, unlike this method's own
            // parameter order.
            service.getListMoviesOfGenre(page, limit, idGenre, symbol)
        else
            service.getListMoviesOfGenre(page, limit, idGenre)
    }

    /**
     * Danh sách phim mới
     */
    fun getRecentMovies(page: Int, limit: Int, symbol: String?): Observable<AppResult<NMVideoModel>> {
        val service = getApiService()
        return if (symbol != null && symbol.length > 0)
            service
                .getListMovies(page, limit, symbol)
        else
            service
                .getListRecentMovies(page, limit)
    }

    /**
     * Danh sách mùa phim
     */
    fun getSeasons(
        idMovie: Long,
        page: Int,
        limit: Int,
        symbol: String?
    ): Observable<AppResult<NMSeasonModel>> {
        val service = getApiService()
        return if (symbol != null && symbol.length > 0)
            service
                .getListSeasons(idMovie, page, limit, symbol)
        else
            service
                .getListSeasons(idMovie, page, limit)
    }

    /**
     * Danh sách phim bộ/phim lẻ
     */
    fun getSeries(page: Int, limit: Int, symbol: String?): Observable<AppResult<NMSeriesModel>> {
        val service = getApiService()
        return if (symbol != null && symbol.length > 0)
            service
                .getListSeries(page, limit, symbol)
        else
            service
                .getListSeries(page, limit)
    }

    fun getMovies(page: Int, limit: Int, symbol: String?): Observable<AppResult<NMVideoModel>> {
        val service = getApiService()
        return if (symbol != null && symbol.length > 0)
            service
                .getListMovies(page, limit, symbol)
        else
            service
                .getListMovies(page, limit)
    }

    /**
     * The next request rebuilds the service from the current preferences; Observables already
     * returned stay bound to the old service.
     */
    fun clearService() {
        this.service = null
    }

    fun resolveLink(movieLink: LinkModel): Observable<AppResult<LinkModel>> {
        val service = getApiService()
        val lan = createTextBody("la")
        // A null link is sent as an empty part, so the request always carries all three fields.
        val linkPlay = createTextBody(if (movieLink.linkPlay == null) "" else movieLink.linkPlay!!)
        val linkDownload =
            createTextBody(if (movieLink.linkDownload == null) "" else movieLink.linkDownload!!)
        return service.resolveUrl(lan, linkPlay, linkDownload)
    }


    companion object
}

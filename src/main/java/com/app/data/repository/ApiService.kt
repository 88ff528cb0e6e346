/*
 * Declares the remote catalogue API as Retrofit request methods, each returning an RxJava
 * Observable of an AppResult wrapping the response model. Most list endpoints come in pairs on the
 * same path: a paged form that takes offset and limit, and an overload that adds a q query
 * parameter. The two POST calls send multipart form parts, which the caller must build as
 * RequestBody values.
 */
package com.app.data.repository

import com.app.data.model.BaseModel
import com.app.data.model.LinkModel
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMEpisodeModel
import com.app.data.model.NMHomeModel
import com.app.data.model.NMSeasonModel
import com.app.data.model.NMSeriesModel
import com.app.data.model.NMVideoModel
import com.app.domain.entity.AppResult

import okhttp3.RequestBody

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit endpoint definitions; each path is resolved against the base URL the Retrofit instance
 * is built with, and calls return an Observable that reports failures through onError rather than throwing.
 */
interface ApiService {

    /**
     * Takes no paging parameters, so the request is a bare getGenres with no query string.
     */
    @GET("getGenres")
    fun getListGenres(): Observable<AppResult<NMCategoryModel>>

    /**
     * Offset and limit are passed through as query parameters, so seriesId 5, offset 0 and limit
     * 20 produce getSeasons?series_id=5&offset=0&limit=20.
     */
    @GET("getSeasons")
    fun getListSeasons(
        @Query("series_id") seriesId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<AppResult<NMSeasonModel>>

    /**
     * Same path as the overload above; q is appended as an extra query parameter that Retrofit
     * URL-encodes, and its non-null String type means a search term must always be given.
     */
    @GET("getSeasons")
    fun getListSeasons(
        @Query("series_id") seriesId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("q") q: String
    ): Observable<AppResult<NMSeasonModel>>

    /**
     * The Kotlin parameter is named seriesId, but its value is sent as season_id.
     */
    @GET("getNewEpisodes")
    fun getListEpisodes(
        @Query("season_id") seriesId: Long, @Query("offset") offset: Int, @Query("limit") limit: Int
    ): Observable<AppResult<NMEpisodeModel>>

    @GET("getNewEpisodes")
    fun getListEpisodes(
        @Query("season_id") seriesId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("q") q: String
    ): Observable<AppResult<NMEpisodeModel>>

    /**
     * Only paging narrows this request; there is no filter id.
     */
    @GET("getSeries")
    fun getListSeries(
        @Query("offset") offset: Int, @Query("limit") limit: Int
    ): Observable<AppResult<NMSeriesModel>>

    @GET("getSeries")
    fun getListSeries(
        @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("q") q: String
    ): Observable<AppResult<NMSeriesModel>>

    /**
     * Shares the getMovies path with getListMovies; the only difference is the added genre_id
     * parameter, which follows offset and limit in the query string.
     */
    @GET("getMovies")
    fun getListMoviesOfGenre(
        @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("genre_id") genreId: Long
    ): Observable<AppResult<NMVideoModel>>


    @GET("getMovies")
    fun getListMoviesOfGenre(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("genre_id") genreId: Long,
        @Query("q") q: String
    ): Observable<AppResult<NMVideoModel>>

    @GET("getMovies")
    fun getListMovies(
        @Query("offset") offset: Int, @Query("limit") limit: Int
    ): Observable<AppResult<NMVideoModel>>

    @GET("getMovies")
    fun getListMovies(
        @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("q") q: String
    ): Observable<AppResult<NMVideoModel>>

    @GET("getRecentMovies")
    fun getListRecentMovies(
        @Query("offset") offset: Int, @Query("limit") limit: Int
    ): Observable<AppResult<NMVideoModel>>

    @GET("getRecentMovies")
    fun getListRecentMovies(
        @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("q") q: String
    ): Observable<AppResult<NMVideoModel>>

    @GET("getFeaturedMovies")
    fun getListFeaturedMovies(
        @Query("offset") offset: Int, @Query("limit") limit: Int
    ): Observable<AppResult<NMVideoModel>>

    @GET("getFeaturedMovies")
    fun getListFeaturedMovies(
        @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("q") q: String
    ): Observable<AppResult<NMVideoModel>>

    /**
     * This home endpoint has only a paged form, with no q overload.
     */
    @GET("getNewIptvHome")
    fun getIpTvHome(
        @Query("offset") offset: Int, @Query("limit") limit: Int
    ): Observable<AppResult<NMHomeModel>>


    @Multipart
    @POST("updateMovieView")
    fun updateMovieView(@Part("id") id: RequestBody, @Part("views") views: RequestBody): Observable<AppResult<BaseModel>>

    /**
     * All three parts are non-null RequestBody values, so the caller has to build each one even if
     * it only has a value for some of them.
     */
    @Multipart
    @POST("resolveUrl")
    fun resolveUrl(
        @Part("lan") lan: RequestBody, @Part("link_play") linkPlay: RequestBody, @Part("link_download") linkDownload: RequestBody
    ): Observable<AppResult<LinkModel>>
}

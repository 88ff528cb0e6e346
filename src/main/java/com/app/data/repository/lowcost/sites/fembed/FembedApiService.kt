/*
 * Retrofit endpoint that POSTs to source/{video_id} and emits the parsed FVideoModel as an RxJava
 * Observable.
 */
package com.app.data.repository.lowcost.sites.fembed

import com.app.data.repository.lowcost.model.FVideoModel
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Path

interface FembedApiService {
    @POST("source/{video_id}")
    fun getDetailVideo(@Path("video_id") mediaId: String): Observable<FVideoModel>
}

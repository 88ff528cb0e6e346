/*
 * Resolves a fembed link by calling the host's detail-video endpoint through a Retrofit client
 * built on each load.
 */
package app.extractor

import com.app.data.repository.lowcost.model.FVideoModel
import com.app.data.repository.lowcost.sites.fembed.FembedApiService
import io.reactivex.Observable
import net.jalvovia.BaseHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** fembed.com/v/<id>: the host's API lists the files of the video. */
class FembedExtractor : BaseHttpClient<FVideoModel>() {
    override fun loadItems(url: String): Observable<FVideoModel> =
        Retrofit.Builder().baseUrl("https://www.fembed.com/api/").client(buildClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(FembedApiService::class.java)
            .getDetailVideo(afterFirstSlash(url.substringAfter("fembed.com/"))!!)
}

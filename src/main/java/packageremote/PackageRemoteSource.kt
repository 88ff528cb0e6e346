/*
 * Asks a server address the user entered for this app's package record and returns the answer as
 * an RxJava Observable. Each call builds a fresh Retrofit service on the shared signed OkHttp
 * client, with Gson for the body and the RxJava2 call adapter.
 */
package packageremote

import android.content.Context
import app.network.RequestSigner
import app.network.SignedOkHttp
import com.app.data.model.PackageModel
import com.app.data.repository.pkg.PackageApiService
import com.app.domain.entity.AppResult
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Asks the server a user typed whether it serves this app, and with which keys. */
class PackageRemoteSource(private val context: Context, private val okHttp: SignedOkHttp) {
    fun fetchIptvApp(uri: String): Observable<AppResult<PackageModel>> {
        val host = (if (uri.startsWith("http")) uri else "https://$uri") + "/iptv/api/"
        val service = Retrofit.Builder().baseUrl(host).client(okHttp.client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(PackageApiService::class.java)
        val pkg = context.packageName
        // The first argument is a SHA-1 of the package name followed directly by "android". The
        // package name and the platform are also sent on their own.
        return service.getIptvApp(RequestSigner.sha1(pkg + PLATFORM), pkg, PLATFORM)
    }

    companion object {
        const val PLATFORM = "android"
    }
}

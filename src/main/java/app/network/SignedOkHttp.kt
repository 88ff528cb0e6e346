package app.network

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The OkHttp client the API, playlist and package clients share. */
class SignedOkHttp(private val signer: RequestSigner) {
    /**
     * Shared base: clients built from it with newBuilder reuse its connection pool, dispatcher and
     * these timeouts.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** A client of the shared one that signs each request with the package's keys when sign is set. */
    fun buildClient(context: Context, apiKey: String, shaKey: String, versionCode: Int, sign: Boolean): OkHttpClient =
        if (sign) client.newBuilder().addInterceptor(signer.interceptor(apiKey, shaKey, versionCode)).build() else client
}

/*
 * Base class for clients that fetch URLs with OkHttp and turn them into items through loadItems.
 * executeRequest builds a new client on each call using buildClient. That client's interceptor
 * adds getHeaders() to every outgoing request. downloadString runs the request, reads the body as
 * text and always closes the response. Subclasses can override the headers, the POST body and
 * afterFirstSlash.
 */
package net.jalvovia

import app.network.HostResolver
import com.app.data.repository.lowcost.model.BaseXVidModel
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import io.reactivex.Observable

abstract class BaseHttpClient<T : BaseXVidModel> : HostResolver {

    /**
     * The default headers are just a fixed mobile browser User-Agent. Subclasses may override this
     * to add others.
     */
    open fun getHeaders(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("User-Agent", "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19")
        }
    }

    fun createClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder().apply {
        connectTimeout(20L, TimeUnit.SECONDS)
        writeTimeout(20L, TimeUnit.SECONDS)
        readTimeout(30L, TimeUnit.SECONDS)
    }

    fun buildClient(): OkHttpClient = createClientBuilder().apply {
        addInterceptor(object : Interceptor {
            // getHeaders() is called on each request, so an override's current values are used
            // every time.
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val requestBuilder = original.newBuilder()
                    .method(original.method, original.body)
                val headers = getHeaders()
                if (headers.isNotEmpty()) {
                    for (entry in headers) {
                        // addHeader appends rather than replaces, so a header the request already
                        // has with the same name is sent twice.
                        requestBuilder.addHeader(entry.key, entry.value)
                    }
                }
                return chain.proceed(requestBuilder.build())
            }
        })
    }.build()


    /**
     * Returns null if the request failed or the body couldn't be read. Closing in finally frees
     * the connection on every path.
     */
    fun downloadString(url: String, httpMethod: HttpMethod = HttpMethod.GET): String? {
        val response = executeRequest(url, httpMethod)
        return try {
            response?.body?.string()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            response?.close()
        }
    }

    abstract fun loadItems(url: String): Observable<T>

    /**
     * Any exception, including network errors, is printed and turned into null. Non-2xx responses
     * are still returned.
     */
    fun executeRequest(url: String, httpMethod: HttpMethod): Response? {
        return try {
            val client = buildClient()
            val requestBuilder = Request.Builder()
                .url(url)

            // A POST is sent only when createRequestBody gives a body. Otherwise the request stays
            // a GET.
            if (httpMethod == HttpMethod.POST) {
                createRequestBody()?.let { requestBuilder.post(it) }
            }

            val request = requestBuilder.build()
            client.newCall(request).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    open fun createRequestBody(): RequestBody? = null

    open fun afterFirstSlash(url: String): String? {
        val index = url.indexOf("/")
        return if (index >= 0) {
            url.substring(index + 1)
        } else {
            null
        }
    }

    companion object
}

package app.network

import java.security.MessageDigest
import okhttp3.Interceptor
import okhttp3.Request

/**
 * Signs API requests: the package's api key and version code go as headers, with the hex SHA-1 of
 * the sha key and the request path and query.
 */
class RequestSigner {
    /**
     * header replaces any earlier value of the same name. Example: for /v1/list?page=2 the signed
     * text is shaKey + "/v1/list" + "page=2". With no query, only the path follows the key.
     */
    fun sign(request: Request, apiKey: String, shaKey: String, versionCode: Int): Request =
        request.newBuilder()
            .header("X-Api-Key", apiKey)
            .header("X-Version-Code", versionCode.toString())
            .header("X-Sign", sha1(shaKey + request.url.encodedPath + (request.url.encodedQuery ?: "")))
            .build()

    fun interceptor(apiKey: String, shaKey: String, versionCode: Int) =
        Interceptor { chain -> chain.proceed(sign(chain.request(), apiKey, shaKey, versionCode)) }

    companion object {
        /**
         * toByteArray uses UTF-8. Every byte becomes two lowercase hex digits, giving 40
         * characters for the 20-byte digest.
         */
        fun sha1(text: String): String =
            MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}

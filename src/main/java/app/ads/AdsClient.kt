/*
 * Fetches a playlist over the shared OkHttp client and turns it into LocalM3uModel rows: getItems
 * downloads the text and throws on any unsuccessful status, and parse pairs each #EXTINF line with
 * the next non-comment line as its uri.
 */
package app.ads

import app.network.SignedOkHttp
import com.app.data.repository.database.model.LocalM3uModel
import okhttp3.Request

/** Downloads an M3U playlist and reads its #EXTINF entries into rows. */
class AdsClient(private val okHttp: SignedOkHttp) {
    fun getItems(uri: String): ArrayList<LocalM3uModel> {
        val request = Request.Builder().url(uri).build()
        // execute() blocks until the response arrives, so getItems must not run on the main
        // thread; use closes the response.
        val text = okHttp.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
            response.body!!.string()
        }
        return parse(text)
    }

    private fun parse(text: String): ArrayList<LocalM3uModel> {
        val items = ArrayList<LocalM3uModel>()
        var current: LocalM3uModel? = null
        for (raw in text.lines()) {
            val line = raw.trim()
            if (line.startsWith("#EXTINF:")) {
                val info = line.substringAfter(':')
                // Example: #EXTINF:-1 tvg-logo="a.png" group-title="News",Channel 1 gives duration
                // -1, img a.png, group News and name Channel 1.
                current = LocalM3uModel(
                    name = info.substringAfterLast(',').trim(),
                    img = attribute(info, "tvg-logo"),
                    group = attribute(info, "group-title") ?: "",
                    duration = info.substringBefore(' ').substringBefore(',').toIntOrNull() ?: -1
                )
            } else if (line.isNotEmpty() && !line.startsWith("#") && current != null) {
                // An #EXTINF with no uri line before the next #EXTINF is replaced and never added.
                current.uri = line
                items.add(current)
                current = null
            }
        }
        return items
    }

    private fun attribute(info: String, name: String): String? =
        Regex("$name=\"([^\"]*)\"").find(info)?.groupValues?.get(1)
}

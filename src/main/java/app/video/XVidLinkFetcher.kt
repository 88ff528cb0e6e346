/*
 * Posts a page URL as a form field to a download service, then scrapes the returned HTML for a
 * direct video link. loadItems stores the URL that createRequestBody reads, downloads the result
 * page and tries the HD link before the SD link. parseDownloadLink finds a marker id and takes the
 * first href after it. When no usable link is found, the result is a model with an empty link
 * rather than an error.
 */
package app.video

import com.app.data.repository.lowcost.model.XVidModel
import net.jalvovia.BaseHttpClient
import net.jalvovia.HttpMethod
import okhttp3.FormBody
import okhttp3.RequestBody
import io.reactivex.Observable
import java.util.regex.Pattern
import async.Tasks

class XVidLinkFetcher : BaseHttpClient<XVidModel>() {
    var url: String = ""

    override fun createRequestBody(): RequestBody {
        return FormBody.Builder().add("URLz", url).build()
    }

    override fun loadItems(url: String): Observable<XVidModel> {
        // createRequestBody reads this field, so it is set before the download runs.
        this.url = url
        return Tasks.create {
            val html = downloadString("https://fdown.net/download.php", HttpMethod.POST)
            var model: XVidModel? = null
            if (html != null) {
                var link =
                    parseDownloadLink(html, true)
                // Only links starting with "http" are accepted; a relative or missing HD link
                // falls through to the SD link.
                if (link != null && link.startsWith("http")) model =
                    XVidModel(link) else {
                    link =
                        parseDownloadLink(html, false)
                    if (link != null && link.startsWith("http")) model =
                        XVidModel(link)
                }
            }

            // A failed download or no usable link both produce an empty-link model.
            model ?: XVidModel("")
        }
    }

    fun parseDownloadLink(html: String?, shouldHd: Boolean): String? {
        var url: String? = null
        if (html != null) {
            val marker = if (shouldHd) "id=\"hdlink\"" else "id=\"sdlink\""
            val index = html.indexOf(marker)
            if (index != -1) {
                val rows =
                    html.substring(index + marker.length).substringBefore("download=")
                val pattern = Pattern.compile("href=\"(.*?)\"")
                val matcher = pattern.matcher(rows)
                if (matcher.find()) {
                    // Takes the first href value and unescapes "&amp;", so href="a?x=1&amp;y=2"
                    // yields a?x=1&y=2.
                    url = matcher.group(1)?.replace("&amp;", "&")
                }
            }
        }
        return url
    }

    companion object
}

/*
 * Resolves a video page URL to one playable XVidModel. loadItems rewrites the URL to the https
 * embed form and downloads the HTML. It pulls out the first data-options attribute and unescapes
 * it as JSON, then builds one model per video entry with a recognised quality name. The list is
 * sorted from highest to lowest height and its first element is returned. Any missing piece along
 * this path gives XVidModel("") instead of an error.
 */
package app.parser.xvid

import com.app.data.repository.lowcost.model.XVidModel
import net.jalvovia.BaseHttpClient
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONObject
import io.reactivex.Observable
import utils.Logger2
import async.Tasks
import java.util.regex.Matcher
import java.util.regex.Pattern

class XVidParser : BaseHttpClient<XVidModel>(){

    override fun loadItems(url: String): Observable<XVidModel> {
        val normalizedUrl = normalizeUrl(url)
        Logger2.log("XVid", "====>okRuJson parser URL="+normalizedUrl)
        return Tasks.create {
            var xvidModel: XVidModel? = null
            val html = downloadString(normalizedUrl)
            if (html != null) {
                val dataOptions = extractDataOptions(html)
                if (dataOptions != null) {
                    val videos = parseVideoList(dataOptions)
                    if (!videos.isNullOrEmpty()) {
                        xvidModel = videos.first()
                    }
                }
            }
            // An empty-URL model is the fallback for no HTML, no data-options, or no usable video.
            xvidModel ?: XVidModel("")
        }
    }

    // Forces https, drops the "m." prefix and switches to the embed page
    private fun normalizeUrl(url: String): String {
        var result = if (!url.startsWith("https")) {
            url.replace("http", "https")
        } else {
            url
        }

        if (url.contains("m.")) {
            result = result.replace("m.", "")
        }
        if (url.contains("/video/")) {
            result = result.replace("/video/", "/videoembed/")
        }
        return result
    }

    private fun extractDataOptions(html: String): String? {
        // The lazy group stops at the first closing quote, so the value must have its inner quotes
        // HTML-escaped.
        val p: Pattern = Pattern.compile("data-options=\"(.*?)\"", Pattern.MULTILINE)
        val m: Matcher = p.matcher(html)
        return if (m.find()) m.group(1) else null
    }

    private fun parseVideoList(jsonStr: String): ArrayList<XVidModel>? {
        try {
            // This turns entities such as &quot; back into quotes so the attribute value parses as
            // JSON.
            val unescapedJson: String? = StringEscapeUtils.unescapeHtml4(jsonStr)
            if (null != unescapedJson && unescapedJson.length > 0) {
                // metadata is itself a JSON string, so it is parsed a second time to reach the
                // videos array.
                val objStr = JSONObject(unescapedJson).getJSONObject("flashvars").getString("metadata")
                var array = JSONObject(objStr).getJSONArray("videos")
                Logger2.log("XVid", "====>okRuJson jsonArray=$array")

                val length = array.length()
                if (length > 0) {
                    val okLinks = arrayListOf<XVidModel>()
                    for (i in 0 until length) {
                        try {
                            val jsonVideo: JSONObject = array.getJSONObject(i)
                            val videoUrl: String = jsonVideo.getString("url")

                            val qualityName: String = jsonVideo.getString("name")
                            val qualityHeight: Int = qualityToHeight(qualityName)
                            // The if covers the whole chain, so entries with unknown quality names
                            // (-1) are not added. An entry missing url or name throws and is
                            // skipped by the inner catch.
                            if (qualityHeight > 0) 
                            XVidModel(videoUrl).apply {
                                userAgent = "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19"
                                quality = qualityHeight
                                stopDownload = true

                            }.let { okLinks.add(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The list sorts by quality descending. For names "sd", "hd" and "mobile" it
                    // becomes 720, 480, 144, so loadItems picks 720.
                    if (okLinks.size > 1) {
                        okLinks.sortWith(XVidQualityComparator())
                    }

                    return okLinks
                }
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        // Null is returned for an empty videos array or any parse failure. A list whose entries
        // were all skipped comes back empty instead.
        return null
    }

    private fun qualityToHeight(quality: String): Int {
        return when (quality) {
                "full" -> 1080
                "hd" -> 720
                "sd" -> 480
                "low" -> 360
                "lowest" -> 240
                "mobile" -> 144
            else -> -1
        }
    }

    // Orders links from the highest quality to the lowest
    private class XVidQualityComparator : Comparator<XVidModel> {
        override fun compare(o1: XVidModel, o2: XVidModel): Int {
            return compareValues(o2.quality, o1.quality)
        }
    }
}

/*
 * Finds a playable video link on a page. loadItems downloads the HTML inside Tasks.execute, and
 * parseSources turns each source tag whose src starts with http into a model. Those models are
 * ranked by qualityHeight, and the first, highest-quality one is emitted. When nothing is found, a
 * model built from an empty string is emitted.
 */
package app.xvid

import com.app.data.repository.lowcost.model.XVidModel
import net.jalvovia.BaseHttpClient
import org.jsoup.Jsoup
import io.reactivex.Observable
import utils.Logger2
import async.Tasks

class XVidSource:BaseHttpClient<XVidModel>() {
    override fun loadItems(url: String): Observable<XVidModel> {
        return Tasks.execute {
            var source: XVidModel? = null
            val html = downloadString(url)
            if (html != null) {
                val fanSubs = parseSources(html)
                if (!fanSubs.isNullOrEmpty()) {
                    source = fanSubs.firstOrNull()
                    Logger2.log("XVid","========>link =${source?.uri}==>quality=${source?.quality}")
                }
            }

            // Falls back to a placeholder model, so a failed download or an empty parse still
            // produces a model rather than null.
            source?: XVidModel("")
        }
    }

    /**
     * Maps a label such as "480dp" to its height, 480. Any other label, including an empty or
     * missing one, gives -1, which the comparator places after every known quality.
     */
    fun qualityHeight(quality:String):Int{
        return when(quality){
            "240dp"->240
            "360dp"->360
            "480dp"->480
            "720dp"->720
            else->-1
        }
    }

    private fun parseSources(html: String): ArrayList<XVidModel>? {
        try {
            val document = Jsoup.parse(html)
            // A plain text check skips the tag lookup when the page has no source tag. Such pages
            // return null, as do parse exceptions.
            val hasFiles = document.html().contains("<source")

            if (hasFiles) {
                val sourceTags = document.getElementsByTag("source")
                val fanSubs = ArrayList<XVidModel>()

                for (i in 0..sourceTags.size - 1) {
                    val tag = sourceTags[i]

                    if (tag.hasAttr("src")) {
                        val source = tag.attr("src")
                        val quality = tag.attr("label")

                        Logger2.log("XVid", "=====>link FanSubs=" + source)

                        // Only links beginning with http, which also covers https, are kept, so
                        // relative paths are dropped.
                        if(source!=null&&source.startsWith("http")){
                            val item = XVidModel(source)
                            item.userAgent="Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19"
                            item.quality= qualityHeight( quality)
                            fanSubs.add(item)


                        }
                    }
                }
                if (fanSubs.size > 1) {
                    fanSubs.sortWith(QualityComparator())
                }

                return fanSubs
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return null
    }

    // Orders sources from the highest quality to the lowest
    class QualityComparator : Comparator<XVidModel> {
        /**
         * Comparing second to first puts 720 before 360, and unknown labels (-1) last.
         */
        override fun compare(first: XVidModel, second: XVidModel) = second.quality compareTo first.quality
    }

}

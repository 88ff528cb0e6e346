/*
 * Picks a client for a video link by substring match and turns its loadItems output into an
 * Observable of models. Links with no match fall back to a model wrapping the link. The companion
 * keeps a matching host list so isSupportedUrl can check a link without building a client.
 */
package app.extractor

import async.Tasks
import app.network.HostResolver
import app.parser.xvid.XVidParser
import app.video.XVidLinkFetcher
import app.xvid.XVidSource
import io.reactivex.Observable
import net.jalvovia.BaseHttpClient
import com.app.data.repository.lowcost.model.BaseXVidModel
import com.app.data.repository.lowcost.model.XVidModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VideoLinkResolver @Inject constructor() : HostResolver {

    /**
     * Branches are tested top to bottom and the first substring match wins. A new client is built
     * on each call, and null means no host matched, which makes resolve use its fallback.
     */
    fun extractorFor(link: String): BaseHttpClient<*>? {
        return when {
            link.contains("fembed.com/v/") -> FembedExtractor()
            link.contains("ok.ru") -> XVidParser()
            link.contains("facebook.com/video.php?v=") -> XVidLinkFetcher()
            link.contains("vk.com/video") -> VkExtractor()
            link.contains("sendvid.com") -> SendvidExtractor()
            link.contains("fansubs.tv/v") -> XVidSource()
            link.contains("solidfiles.com/v/") -> SolidfilesExtractor()
            link.contains("streamtape.com") -> StreamtapeExtractor()
            else -> null
        }
    }

    // Unknown hosts fall back to a plain model wrapping the link itself
    @Suppress("UNCHECKED_CAST")
    override fun resolve(url: String): Observable<BaseXVidModel> =
        (extractorFor(url)?.loadItems(url) as Observable<BaseXVidModel>?) ?: Tasks.create { XVidModel(url) }

    companion object {
        fun isSupportedUrl(url: String): Boolean {
            return supportedHosts.any { url.contains(it) }
        }

        /**
         * Mirrors the substrings in extractorFor; if one list changes without the other,
         * isSupportedUrl and extractorFor disagree.
         */
        val supportedHosts: Array<String> = arrayOf(
            "fembed.com/v/",
            "ok.ru",
            "facebook.com/video.php?v=",
            "vk.com/video",
            "sendvid.com",
            "fansubs.tv/v",
            "solidfiles.com/v/",
            "streamtape.com"
        )
    }
}

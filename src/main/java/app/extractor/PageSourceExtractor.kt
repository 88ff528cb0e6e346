package app.extractor

import async.Tasks
import com.app.data.repository.lowcost.model.XVidModel
import io.reactivex.Observable
import java.util.regex.Pattern
import net.jalvovia.BaseHttpClient

/**
 * Reads the video address a host's page names, found by one pattern; an empty uri means none was
 * found, as with the other extractors.
 */
abstract class PageSourceExtractor(private val pattern: String = "<source src=\"(.*?)\"") : BaseHttpClient<XVidModel>() {
    override fun loadItems(url: String): Observable<XVidModel> = Tasks.create {
        // A null page leaves matcher null and gives an empty uri.
        val matcher = downloadString(url)?.let { Pattern.compile(pattern).matcher(it) }
        val link = if (matcher != null && matcher.find()) matcher.group(1).replace("\\/", "/") else ""
        XVidModel(if (link.startsWith("//")) "https:$link" else if (link.startsWith("http")) link else "")
    }
}

/** vk.com/video: the page's video tag. */
class VkExtractor : PageSourceExtractor()

/** sendvid.com: the page's video tag. */
class SendvidExtractor : PageSourceExtractor()

/** solidfiles.com/v/: the page's video tag. */
class SolidfilesExtractor : PageSourceExtractor()

/** streamtape.com: the page's video tag. */
class StreamtapeExtractor : PageSourceExtractor()

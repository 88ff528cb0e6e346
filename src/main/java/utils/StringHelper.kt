package utils

import android.net.Uri
import android.util.Patterns
import android.content.Context
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

/**
 * Text helpers: server HTML, URL checks and count phrases.
 */
object StringHelper {

    /** Server text may carry HTML markup: shown as styled text, null as empty. */
    @JvmStatic
    fun formatText(text: String?): CharSequence {
        // Null becomes empty text. Trimming drops whitespace around the result, such as line
        // breaks left by block tags.
        return HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    }

    /** A web address: http(s) URL or a bare host[:port][/path]. */
    @JvmStatic
    fun isValidUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()

    /** The last path segment of a URL (the playlist file name), or null when the path is empty. */
    @JvmStatic
    fun getFileName(url: String): String? {
        val withScheme = if (url.contains("://")) url else "http://$url"
        return Uri.parse(withScheme).lastPathSegment
    }
    /** A count phrase: one uses [one] ("1 season"), any other count [many] ("3 seasons"). */
    @JvmStatic
    fun formatCount(context: Context, count: Long, @StringRes one: Int, @StringRes many: Int): String =
        context.getString(if (count == 1L) one else many, count.toString())
}

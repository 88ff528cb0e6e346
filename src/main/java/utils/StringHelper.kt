package utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

/**
 * Text helpers. (Written for the detail binding's formatText; the shell's helpers join this object.)
 */
object StringHelper {

    /** Server text may carry HTML markup: shown as styled text, null as empty. */
    @JvmStatic
    fun formatText(text: String?): CharSequence {
        return HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    }

    /** A count phrase: one uses [one] ("1 season"), any other count [many] ("3 seasons"). */
    @JvmStatic
    fun formatCount(context: Context, count: Long, @StringRes one: Int, @StringRes many: Int): String =
        context.getString(if (count == 1L) one else many, count.toString())
}

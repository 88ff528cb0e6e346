package utils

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
}

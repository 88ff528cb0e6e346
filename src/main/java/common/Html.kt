package common

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** HTML text to styled text (links, fonts, bold). */
fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

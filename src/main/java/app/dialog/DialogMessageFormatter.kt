/*
 * Sets a dialog's message text, either from a given string or from a string resource, and applies
 * line spacing to the message view. setMessage is the entry point: it applies the themed default
 * spacing once unless spacing was already set, then converts the text through formatMessage and
 * falls back to the resource when that yields null. The html flag is shared by both paths, so it
 * must be set before setMessage is called.
 */
package app.dialog

import android.text.Html
import android.widget.TextView
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.utils.MDUtil

class DialogMessageFormatter(dialog: MaterialDialog, tv: TextView) {

    val dialog: MaterialDialog
    val messageView: TextView
    var html = false
    var spacingApplied = false

    init {
        this.dialog = dialog
        this.messageView = tv
    }

    /**
     * Apply custom line spacing to the message
     */
    fun setLineSpacing(lineSpacing: Float): DialogMessageFormatter {
        // Marks spacing as set so a later setMessage will not overwrite it with the theme default.
        spacingApplied = true
        messageView.setLineSpacing(0f, lineSpacing)
        return this
    }

    /**
     * Convert message to HTML if html=true
     */
    fun formatMessage(message: CharSequence?, html: Boolean): CharSequence? {
        // A null result tells setMessage to use the resource id instead.
        if (message == null) return null
        return if (html) {
            Html.fromHtml(message.toString())
        } else {
            message // fallback sang plain text
        }
    }

    /**
     * Set message: fallback sang resource nếu chuỗi null
     */
    fun setMessage(@StringRes messageResId: Int?, textMessage: CharSequence?) {
        // Reads md_line_spacing_body from the dialog's window theme, falling back to 1.1f when it
        // is not defined.
        if (!spacingApplied) setLineSpacing(
            MDUtil.resolveFloat(dialog.windowContext, R.attr.md_line_spacing_body, 1.1f)
        )

        val finalMessage = formatMessage(textMessage, html)
        messageView.text = finalMessage ?: MDUtil.resolveString(
            dialog, messageResId, html = html
        )
    }
}

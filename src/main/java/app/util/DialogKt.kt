package app.util

import com.afollestad.materialdialogs.MaterialDialog as Dialog

/**
 * Listeners run in list order; if one throws, the rest are skipped.
 */
fun List<(Dialog) -> Unit>.invokeAll(dialog: Dialog) {
    forEach {
        it.invoke(dialog)
    }
}

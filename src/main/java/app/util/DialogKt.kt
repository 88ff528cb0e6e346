package app.util

import app.util.Dialog

/**
 * Listeners run in list order; if one throws, the rest are skipped.
 */
fun List<(Dialog) -> Unit>.invokeAll(dialog: Dialog) {
    forEach {
        it.invoke(dialog)
    }
}

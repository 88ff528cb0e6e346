/*
 * Calls each callback in list order with the same dialog; an empty list does nothing.
 */
package app.util

import com.afollestad.materialdialogs.MaterialDialog

fun List<(MaterialDialog) -> Unit>.invokeAll(dialog: MaterialDialog) {
    forEach {
        it.invoke(dialog)
    }
}

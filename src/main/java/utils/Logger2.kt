/*
 * Debug and info logging through android.util.Log, gated by one flag that starts on. The alias
 * methods and the nested AppConfig all route through the checked methods, so a single
 * setEnabled(false) silences every path.
 */
package utils

import android.util.Log

/** The app's log; Logger2.setEnabled(false) silences it. */
object Logger2 {
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun log(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }

    fun debug(tag: String, message: String) = log(tag, message)

    fun logDebug(tag: String, message: String) = log(tag, message)

    fun logInfo(tag: String, message: String) {
        if (enabled) Log.i(tag, message)
    }

    object AppConfig {
        fun log(tag: String, message: String) = Logger2.log(tag, message)
    }
}

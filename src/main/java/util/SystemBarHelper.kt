package util

import android.app.Activity

/** System bar sizes from the framework dimensions. */
object SystemBarHelper {
    /** The status bar height and the navigation bar height in pixels, or null when neither is known. */
    @JvmStatic
    fun getSystemBarHeights(activity: Activity): IntArray? {
        val res = activity.resources
        val top = res.getIdentifier("status_bar_height", "dimen", "android")
        val bottom = res.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when a name is not found; null is returned only when both are
        // missing.
        if (top == 0 && bottom == 0) return null
        // The result is [status bar, navigation bar] in pixels, and a missing one is 0.
        return intArrayOf(
            if (top > 0) res.getDimensionPixelSize(top) else 0,
            if (bottom > 0) res.getDimensionPixelSize(bottom) else 0
        )
    }
}

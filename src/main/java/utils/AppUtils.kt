/*
 * Static helpers for the locale's text direction, whether a package is installed, network state
 * and hiding the soft keyboard. Both network checks delegate to NetworkUtils.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.Locale

/** App helpers: installed packages, layout direction, network state, keyboard. */
object AppUtils {

    /** True when the current locale is written right to left. */
    @JvmStatic
    val isRtl: Boolean
        get() = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        // A null or empty name returns false without querying the package manager.
        if (packageName.isNullOrEmpty()) return false
        return try {
            // getPackageInfo throws NameNotFoundException for an unknown package, so reaching the
            // next line means the package was found.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        // If the service is missing, the safe cast gives null and the call is skipped. The view's
        // window token selects the window whose keyboard is hidden.
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

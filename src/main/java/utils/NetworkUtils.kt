/*
 * Reports whether the active network is connected, using ConnectivityManager. isConnected and
 * isOnline are aliases of isNetworkAvailable.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager

/** Network state: whether the device has a connected network right now. */
object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = manager.activeNetworkInfo
        // No active network gives false. Connected means a network link exists; it does not
        // confirm that the internet is reachable.
        return info != null && info.isConnected
    }

    @JvmStatic
    fun isConnected(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)
}

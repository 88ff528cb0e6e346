/*
 * Reads this app's own version code and name from the package manager's record for its package
 * name; a null version name is returned as an empty string.
 */
package helpers

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The installed app's version, from the package manager. */
object VersionHelper {
    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}

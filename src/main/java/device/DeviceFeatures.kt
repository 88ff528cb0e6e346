package device

import android.os.Build

/** What the running Android version supports. */
object DeviceFeatures {
    /** API 30+: WindowInsetsController and edge-to-edge. */
    @JvmStatic
    fun isModernApi(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /**
     * API 21 and up.
     */
    @JvmStatic
    fun supportsTranslucentStatus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /**
     * Dark status bar icons are available from API 23.
     */
    @JvmStatic
    fun isLightStatusBarSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * API 26 and up, the same threshold as notification channels.
     */
    @JvmStatic
    fun supportsTranslucentNav(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** Notification channels exist from API 26. */
    @JvmStatic
    fun supportsChannels(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

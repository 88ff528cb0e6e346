/*
 * Base activity that wires dependency injection, back-key handling, system-bar styling, toasts and
 * a connectivity receiver for the screens that extend it. onCreate builds an activity component
 * from the application's app component, injects the @Inject fields, then stores two system bar
 * insets. A back key goes first to backHandler, then to handleBack (the current search fragment,
 * then navigator), and last to a press-twice-to-exit check. Bar overlay styling runs before
 * super.onCreate on older API levels and in onAttachedToWindow on modern ones. A network receiver
 * registered through registerNetworkListener stays until onDestroy unregisters it.
 */
package app.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import app.data.local.PreferenceStore
import app.di.component.ActivityComponent
import app.di.component.AppComponent
import app.factory2.ViewModelFactory
import app.fragment.BaseSearchFragment
import app.fragment.FragmentHost
import navigation.BackHandler
import utils.AppUtils
import device.DeviceFeatures
import util.SystemBarHelper

import com.syvolin.movie.app1.NMApplication
import com.syvolin.movie.app1.R

import javax.inject.Inject

open class BaseActivity : AppCompatActivity() {
    /**
     * Filled in onCreate from SystemBarHelper. It stays 0 when the helper returns null or anything
     * other than exactly two values. Other classes can read it, but only this class writes it.
     */
    var statusBarTopInset = 0
        private set
    private var statusBarBottomInset = 0

    /**
     * Holds the press-twice-to-exit state for handleExitPress: how many presses are pending and
     * when the last one happened, in milliseconds.
     */
    private var exitPressCount = 0
    private var lastBackPressTime: Long = 0

    private var networkReceiver: NetworkReceiver? = null
    private var networkListener: NetworkListener? = null

    /**
     * Set in onCreate from NMApplication before injection runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    /**
     * Assigned by hand in onCreate from appComponent's builder with this activity, and then used
     * to inject the fields below.
     */
    @Inject
    lateinit var mainComponent: ActivityComponent

    @Inject
    lateinit var sharedPrefStorage: PreferenceStore

    @Inject
    lateinit var viewModeFactory: ViewModelFactory

    /**
     * When navigator is null, handleBack returns false and saveState is skipped. When backHandler
     * is null, the back key goes on to the next stage.
     */
    var navigator: FragmentHost? = null
    var backHandler: BackHandler? = null

    /**
     * Returns true when the press was used up, either by a BaseSearchFragment closing its search
     * or child, or otherwise by the navigator. With no navigator it returns false.
     */
    open fun handleBack(): Boolean {
        // Let the current fragment consume the back press first
        val fragment = navigator?.currentFragment
        if ((fragment as? BaseSearchFragment<*>)?.closeSearchOrChild() == true) {
            return true
        }
        return navigator?.handleBack() ?: false
    }

    private var navIcon: Drawable? = null

    val isRtl: Boolean
        get() = AppUtils.isRtl

    open fun onLayoutDirectionApplied() {}

    open fun onBeforeExit() {}

    open fun applyDefaultOverlay() {
        setUpOverlayBackground(enabled = true)
    }

    override fun onBackPressed() {
        // The back handler is only asked when the current fragment did not handle the press
        val fragment = navigator?.currentFragment
        // closeSearchOrChild runs here for its side effect. backHandler is consulted only when
        // that call does not return true.
        if ((fragment as? BaseSearchFragment<*>)?.closeSearchOrChild() != true) {
            if (backHandler?.handleBack() == true) return
        }

        super.onBackPressed()
    }


    /**
     * Example: the first press at t=0 records the time, shows the toast and sets the count to 1. A
     * second press at t=1500 (elapsed 1500, at most 2000) calls onBeforeExit and finishes. A
     * second press at t=3000 resets the count and is treated as a new first press.
     */
    fun handleExitPress() {
        if (exitPressCount >= 1) {
            val elapsedMillis = System.currentTimeMillis() - lastBackPressTime
            if (elapsedMillis <= 2000) {
                onBeforeExit()
                finish()
                return
            } else {
                exitPressCount = 0
            }
        }
        lastBackPressTime = System.currentTimeMillis()
        showToast(R.string.info_press_again_to_exit)
        exitPressCount++
    }

    /**
     * Does nothing in left-to-right layouts. In RTL it sets the decor view direction only on API
     * 17 and above, yet calls onLayoutDirectionApplied on every RTL run. Exceptions are printed
     * rather than thrown.
     */
    fun applyRtlLayout() {
        try {
            if (isRtl) {
                if (android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 <= android.os.Build.VERSION.SDK_INT) {
                    val decorView = window.decorView
                    decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                }
                onLayoutDirectionApplied()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On older API levels the overlay is applied before super.onCreate. Modern ones wait for
        // onAttachedToWindow.
        if (DeviceFeatures.isModernApi().not()) {
            applyDefaultOverlay()
        }
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.RGBA_8888)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        if (DeviceFeatures.isModernApi()) {
            // setSoftInputMode replaces the whole mode, so on modern API levels adjust-resize
            // takes the place of the always-hidden value set just above.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        appComponent = (applicationContext as NMApplication).getAppComponent()
        // The activity component must be built and must inject before the code below or any
        // subclass uses the injected fields.
        mainComponent = appComponent.getComponentBuilder().activity(this).build()
        mainComponent.inject(this)
        // Under RTL the forward arrow is used, because "back" points the other way.
        navIcon = ContextCompat.getDrawable(
            this,
            if (isRtl) R.drawable.ic_arrow_next_white_24dp else R.drawable.ic_arrow_back_24dp
        )

        val statusBarInsets = SystemBarHelper.getSystemBarHeights(this)
        // Index 0 is taken as the top inset and index 1 as the bottom inset.
        if (statusBarInsets != null && statusBarInsets.size == 2) {
            statusBarTopInset = statusBarInsets[0]
            statusBarBottomInset = statusBarInsets[1]
        }
    }

    /**
     * Every back key returns true, so super.onKeyDown is never reached for it. The order is
     * backHandler, then handleBack, then the exit check.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Allow inner handler first
                if (backHandler?.handleBack() == true) return true
                if (handleBack()) return true
                handleExitPress()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (DeviceFeatures.isModernApi()) {
            applyDefaultOverlay()
        }
    }

    fun setUpOverlayBackground(
        @ColorInt overLayColor: Int = Color.TRANSPARENT,
        enabled: Boolean,
        lightStatusBar: Boolean = false,
        darkNavBar: Boolean = false
    ) {
        try {
            // Nothing changes unless translucent status is supported and enabled is true. The try
            // block prints any exception instead of rethrowing it.
            if (DeviceFeatures.supportsTranslucentStatus() && enabled) {
                // The window must draw the system bar backgrounds itself for the statusBarColor
                // and navigationBarColor set below to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                if (DeviceFeatures.isModernApi().not()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                }
                window.statusBarColor = overLayColor
                window.navigationBarColor = Color.TRANSPARENT

                // lightStatusBar is passed as allowDarkStatus and darkNavBar as allowLight.
                applySystemUiFlags(lightStatusBar, darkNavBar)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applySystemUiFlags(allowDarkStatus: Boolean, allowLight: Boolean) {
        try {
            if (DeviceFeatures.isModernApi()) {
                // Content draws behind the system bars, so views must handle their own insets, for
                // example with statusBarTopInset.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                if (allowDarkStatus) {
                    window.insetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else {
                    // A mask limited to the light-status bit clears only that appearance and
                    // leaves the other bar appearance bits as they were.
                    window.insetsController?.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            } else {
                if (allowDarkStatus && DeviceFeatures.isLightStatusBarSupported()) {
                    // This assignment overwrites any earlier systemUiVisibility flags. Layout
                    // fullscreen, hide-navigation and stable let content lay out behind the bars.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                if (DeviceFeatures.supportsTranslucentNav() && allowLight) {
                    // The light navigation bar flag is OR'ed in, so it keeps the flags that were
                    // just assigned.
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button uses the same path as back. If handleBack returns false, the
            // item is reported as not handled.
            android.R.id.home -> {
                handleBack()
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The navigator's state is written after super has filled outState.
        navigator?.saveState(outState)
    }

    fun showToast(resId: Int? = null, message: String = "", isLong: Boolean = false) {
        // A resource id takes priority over message. With neither given, the toast shows an empty
        // string.
        val msg = if (resId != null) getString(resId) else message
        val duration = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        val toast = Toast.makeText(this, msg, duration)

        if (!DeviceFeatures.isModernApi()) {
            // On older API levels the toast view is styled directly
            val builtInBackground = ContextCompat.getColor(this, R.color.toast_bg_color)
            toast.view!!.setBackgroundColor(builtInBackground)

            val text: TextView = toast.view!!.findViewById(android.R.id.message)
            val smallMargin = resources.getDimensionPixelOffset(R.dimen.small_margin)
            text.setPadding(smallMargin, smallMargin, smallMargin, smallMargin)
            text.setTextColor(
                ContextCompat.getColor(this, R.color.toast_text_color)
            )
        }

        toast.show()
    }

    /**
     * Same as showToast, but with the long duration.
     */
    fun showMessage(resId: Int? = null, message: String = "") = showToast(resId, message, isLong = true)

    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    fun setToolbarSubtitle(subtitle: String?) {
        supportActionBar?.subtitle = subtitle
    }

    interface NetworkListener {
        fun onConnectivityChanged(status: Boolean)
    }

    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The connectivity value comes from AppUtils.isOnline at the moment the broadcast
            // arrives, not from the intent. The safe call means nothing happens while no listener
            // is stored.
            networkListener?.onConnectivityChanged(AppUtils.isOnline(this@BaseActivity))
        }
    }

    fun registerNetworkListener(networkListener: NetworkListener) {
        // Only the first call registers a receiver. Later calls return here without replacing the
        // stored listener.
        if (this.networkReceiver != null) {
            return
        }
        this.networkReceiver = NetworkReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(this.networkReceiver, intentFilter)
        this.networkListener = networkListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only what registerNetworkListener registered. Clearing the field lets a
        // later registration start fresh.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver)
            networkReceiver = null
        }
    }
}

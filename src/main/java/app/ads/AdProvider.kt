/*
 * Gives ad-network wrappers a shared base for showing banners and interstitials in an Activity. It
 * also has a factory that picks the concrete subclass from a type string and copies the layout ids
 * onto it. Subclasses share one Handler for delayed work. destroy ends that work.
 */
package app.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class AdProvider(
    val activity: Activity,
    val bannerId: String,
    val interstitialId: String,
    @JvmField var extraIdOne: String?,
    val extraIdTwo: String?,
    val extraIdThree: String?
) {

    /**
     * Bound to the main looper, so any posted work runs on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Fixed at 15000 ms, that is 15 seconds.
     */
    val timeoutMillis: Long = 15000

    @LayoutRes
    var layoutResId = 0

    @LayoutRes
    var secondaryLayoutResId = 0
    /**
     * Only destroy can set this, because the setter is private, and nothing resets it to false.
     */
    var destroyed = false
        private set


    abstract fun showBanner(container: ViewGroup?, isShowAds: Boolean, callback: (() -> Unit)?)

    open fun destroy() {
        destroyed = true
        // A null token removes every pending callback and message on this Handler, so no delayed
        // task runs after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    abstract fun showInterstitial()

    abstract fun loadInterstitial(isShowAds: Boolean, actionCallback: (() -> Unit)?)

    abstract fun requestAd(callback: ((Boolean) -> Unit)?)



    companion object {
        // Builds the provider for the given ad network; unknown types give null
        fun createAd(
            context: Activity, adsType: String, bannerId: String,
            interstitialId: String, extraIdOne: String? = null,
            extraIdTwo: String? = null, @LayoutRes layoutResId: Int = 0,
            @LayoutRes secondaryLayoutResId: Int = 0, extraIdThree: String? = null
        ): AdProvider? {
            // Matching is exact and case-sensitive: for example "AdMob" matches no branch and
            // falls through to null.
            when (adsType) {
                "admob" -> {
                    val admobBanner =
                        AdMobAdvertisement(
                            context, bannerId, interstitialId, extraIdOne,
                            extraIdTwo, extraIdThree
                        )
                    // The layout ids are assigned after construction, so they are still 0 while
                    // the constructor runs.
                    admobBanner.layoutResId = layoutResId
                    admobBanner.secondaryLayoutResId = secondaryLayoutResId
                    return admobBanner
                }

                "facebook" -> {
                    val facebookBanner =
                        AdManager(context, bannerId, interstitialId, extraIdOne, extraIdTwo, extraIdThree)
                    facebookBanner.layoutResId = layoutResId
                    facebookBanner.secondaryLayoutResId = secondaryLayoutResId
                    return facebookBanner
                }
                "applovin" -> {
                    val maxAds =
                        MaxAdManager(context, bannerId, interstitialId, extraIdOne, extraIdTwo, extraIdThree)
                    maxAds.layoutResId = layoutResId
                    maxAds.secondaryLayoutResId = secondaryLayoutResId
                    // Only this branch calls initAds before returning; the other two providers are
                    // returned without it.
                    maxAds.initAds()
                    return maxAds
                }
            }
            return null
        }
    }
}

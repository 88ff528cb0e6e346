package ads

import android.app.Activity
import app.ads.AdMobAdvertisement
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import utils.Logger2
import utils.NetworkUtils

/**
 * The AdMob app-open ad shown when the user comes back to the app. show() shows the loaded ad, or
 * loads one and shows it when it arrives; dismiss() drops a show that is still waiting for its ad;
 * onClose(action) runs action once no app-open ad is on screen.
 */
class PopUpAd(private val activity: Activity, private val adUnitId: String) {
    private var appOpenAd: AppOpenAd? = null
    private var loading = false
    private var showing = false
    private var showWhenLoaded = false
    private var closeAction: (() -> Unit)? = null

    fun show() {
        // A second show() while an ad is on screen is ignored, and a finishing activity cannot
        // host the ad.
        if (showing || activity.isFinishing) return
        val ad = appOpenAd
        if (ad == null) {
            showWhenLoaded = true
            load()
            return
        }
        // The held ad is cleared before it is shown, so closed() can load a fresh one and the same
        // ad is never shown twice.
        appOpenAd = null
        showWhenLoaded = false
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                closed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Logger2.AppConfig.log("IPTV", "=====>open ad onAdFailedToShow=$error")
                closed()
            }
        }
        // showing is set before ad.show(), so an onClose() call during the show queues its action
        // instead of running it.
        showing = true
        ad.show(activity)
    }

    fun dismiss() {
        showWhenLoaded = false
    }

    fun onClose(action: () -> Unit) {
        // Only one action is kept: a second call while the ad is showing replaces the first.
        if (showing) closeAction = action else action()
    }

    private fun closed() {
        showing = false
        // The next ad is loaded now so a later show() has one ready.
        load()
        val action = closeAction
        closeAction = null
        action?.invoke()
    }

    private fun load() {
        // At most one load runs, and none while an ad is already held.
        if (loading || appOpenAd != null || adUnitId.isEmpty() || !NetworkUtils.isNetworkAvailable(activity)) return
        val request = AdMobAdvertisement.createAdRequest() ?: return
        loading = true
        AppOpenAd.load(activity, adUnitId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loading = false
                appOpenAd = ad
                // A show() that arrived before the ad and was not cancelled by dismiss() runs now.
                if (showWhenLoaded) show()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger2.AppConfig.log("IPTV", "=====>open ad onAdFailedToLoad=$error")
                loading = false
                // A failed load drops the pending show; the next show() starts a new load.
                showWhenLoaded = false
            }
        })
    }
}

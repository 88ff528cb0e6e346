/*
 * Drives AdMob banner, interstitial and native ads for one activity on top of AdProvider, whose
 * destroyed flag, handler and timeoutMillis it reads. Three interstitial flows run apart. The
 * splash ad loads in init and is handed to the callback given to showInterstitial(callback). That
 * callback sits in splashCallback, which finishSplash empties before running it, so whichever of
 * load failure, timeout or dismissal comes first runs it and later ones find nothing. The loop ad
 * is preloaded by showInterstitial(), consumed by requestAd and reloaded after each show.
 * loadInterstitial loads and shows a pop-up at once under its own timeout.
 */
package app.ads

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.syvolin.movie.app1.R
import utils.Logger2
import utils.NetworkUtils

/**
 * AdMob provider. The splash interstitial is requested as soon as the provider is built, so that
 * showInterstitial(callback) can show it when the splash is done; the loop interstitial is
 * preloaded by showInterstitial() and shown by requestAd.
 */
class AdMobAdvertisement(
    context: Activity,
    bannerId: String,
    interstitialId: String,
    extraIdOne: String?,
    extraIdTwo: String?,
    extraIdThree: String?
) : AdProvider(context, bannerId, interstitialId, extraIdOne, extraIdTwo, extraIdThree) {

    /**
     * Set as soon as a load starts, so a second showBanner call sees bannerAd != null and starts
     * no other load; cleared again only when that same load fails.
     */
    private var bannerAd: AdView? = null
    /**
     * The loaded splash ad not yet shown; showSplashAd takes it and sets this back to null, so it
     * is shown at most once.
     */
    private var splashAd: InterstitialAd? = null
    /**
     * True between the splash load request and its result; showInterstitial(callback) reads it to
     * wait with a timeout instead of finishing at once.
     */
    private var splashLoading = false
    /**
     * The caller waiting for the splash to end; non-null tells onAdLoaded to show the ad straight
     * away instead of keeping it.
     */
    private var splashCallback: (() -> Unit)? = null
    /**
     * One Runnable instance, so the same object that is posted can later be removed by
     * removeCallbacks.
     */
    private val splashTimeout = Runnable { finishSplash() }
    /**
     * The preloaded loop interstitial; requestAd takes it and clears this field before showing.
     */
    private var loopAd: InterstitialAd? = null
    private var loopLoading = false
    /**
     * Set by loadInterstitial's timeout runnable; a later load result then neither shows its ad
     * nor runs the callback a second time.
     */
    private var popupTimedOut = false

    init {
        // The load starts before any caller asks, so by the time showInterstitial(callback) runs
        // the ad may already be in splashAd.
        loadSplashAd()
    }

    /**
     * Detaches the callbacks of ads that were loaded but not shown, drops them with the banner and
     * any waiting splash callback; an exception is printed rather than thrown out of destroy.
     */
    override fun destroy() {
        super.destroy()
        try {
            bannerAd?.destroy()
            bannerAd = null
            splashAd?.fullScreenContentCallback = null
            splashAd = null
            splashCallback = null
            loopAd?.fullScreenContentCallback = null
            loopAd = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showBanner(container: ViewGroup?, isShowAds: Boolean, callback: (() -> Unit)?) {
        // The banner joins the container only once it has loaded, so a failed load leaves the
        // container empty and hidden.
        if (isShowAds && container != null && container.childCount == 0 && bannerAd == null
            && !TextUtils.isEmpty(bannerId) && NetworkUtils.isNetworkAvailable(activity)
        ) {
            val adView = AdView(activity)
            adView.setAdSize(AdSize.BANNER)
            adView.adUnitId = bannerId
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // After destroy the loaded banner is not attached and the callback does not
                    // run.
                    if (destroyed) return
                    // The parent check keeps a repeat onAdLoaded from adding the same view again,
                    // which Android rejects for a view that already has a parent.
                    if (adView.parent == null) container.addView(adView)
                    container.visibility = View.VISIBLE
                    callback?.invoke()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger2.AppConfig.log("IPTV", "=====>admob banner onAdFailedToLoad=$error")
                    adView.destroy()
                    // Identity check, so a failure clears bannerAd only if it still refers to this
                    // view.
                    if (bannerAd === adView) bannerAd = null
                    if (container.childCount == 0) container.visibility = View.GONE
                }
            }
            bannerAd = adView
            container.visibility = View.GONE
            adView.loadAd(createAdRequest()!!)
        } else if (container != null && container.childCount == 0) {
            container.visibility = View.GONE
        }
    }

    private fun loadSplashAd() {
        // With no id or no network nothing loads and splashLoading stays false, so a later
        // showInterstitial(callback) runs its callback at once.
        if (TextUtils.isEmpty(interstitialId) || !NetworkUtils.isNetworkAvailable(activity)) return
        splashLoading = true
        InterstitialAd.load(activity, interstitialId, createAdRequest()!!, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                splashLoading = false
                // After destroy the ad is dropped; splashLoading has already been reset above.
                if (destroyed) return
                splashAd = ad
                // A caller that is already waiting gets the ad now.
                if (splashCallback != null) showSplashAd()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger2.AppConfig.log("IPTV", "=====>admob splash onAdFailedToLoad=$error")
                splashLoading = false
                // A failed load ends the wait at once rather than at the timeout; with no waiting
                // caller finishSplash does nothing.
                finishSplash()
            }
        })
    }

    /**
     * Shows the splash interstitial and runs callback once when it is closed. With no ad the
     * callback runs at once; while the ad is still loading it waits at most timeoutMillis.
     */
    fun showInterstitial(callback: () -> Unit) {
        // Stored first, because every branch below ends in finishSplash or showSplashAd, which
        // read it.
        splashCallback = callback
        when {
            destroyed -> finishSplash()
            splashAd != null -> showSplashAd()
            // The ad may still arrive: onAdLoaded then shows it and showSplashAd removes this
            // timeout; otherwise splashTimeout runs finishSplash after timeoutMillis.
            splashLoading -> handler.postDelayed(splashTimeout, timeoutMillis)
            else -> finishSplash()
        }
    }

    private fun showSplashAd() {
        // Stops a pending timeout so it cannot run the callback while the ad is on screen.
        handler.removeCallbacks(splashTimeout)
        // return finishSplash() is a Unit return, so with no ad the waiting caller is released at
        // once.
        val ad = splashAd ?: return finishSplash()
        splashAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                finishSplash()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Logger2.AppConfig.log("IPTV", "=====>admob splash onAdFailedToShow=$error")
                finishSplash()
            }
        }
        ad.show(activity)
    }

    /**
     * Removing the timeout and nulling splashCallback before invoking makes the callback run once,
     * whichever of timeout, load failure, dismissal or show failure gets here first.
     */
    private fun finishSplash() {
        handler.removeCallbacks(splashTimeout)
        val callback = splashCallback ?: return
        splashCallback = null
        callback.invoke()
    }

    override fun showInterstitial() {
        // One loop ad is kept loaded; requestAd loads the next one after each show.
        if (!destroyed && loopAd == null && !loopLoading && !TextUtils.isEmpty(interstitialId)
            && NetworkUtils.isNetworkAvailable(activity)
        ) {
            loopLoading = true
            InterstitialAd.load(activity, interstitialId, createAdRequest()!!, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    loopLoading = false
                    if (!destroyed) loopAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loopLoading = false
                    Logger2.AppConfig.log("IPTV", "====>admob loop onAdFailedToLoad=$error")
                }
            })
        }
    }

    override fun loadInterstitial(isShowAds: Boolean, actionCallback: (() -> Unit)?) {
        // When ads are off, there is no id or there is no network, the flow continues at once
        // without loading.
        if (!isShowAds || TextUtils.isEmpty(interstitialId) || !NetworkUtils.isNetworkAvailable(activity)) {
            actionCallback?.invoke()
            return
        }
        popupTimedOut = false
        // Example: with a timeoutMillis of 3000 and a load that takes 5000, this runs the callback
        // at 3000 and sets popupTimedOut, and the ad that arrives at 5000 is dropped.
        val timeout = Runnable {
            popupTimedOut = true
            actionCallback?.invoke()
        }
        // Each call loads a new ad; nothing is kept for a later call.
        InterstitialAd.load(activity, interstitialId, createAdRequest()!!, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                handler.removeCallbacks(timeout)
                // A load that comes after the timeout is not shown over what the flow moved on to.
                if (popupTimedOut || destroyed) return
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        actionCallback?.invoke()
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        Logger2.AppConfig.log("IPTV", "=====>admob pop up onAdFailedToShow=$error")
                        actionCallback?.invoke()
                    }
                }
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger2.AppConfig.log("IPTV", "=====>admob pop up onAdFailedToLoad=$error")
                handler.removeCallbacks(timeout)
                // If the timeout has already run the callback, it is not run again.
                if (!popupTimedOut) actionCallback?.invoke()
            }
        })
        // Posted after the load call; both load outcomes remove it, so it fires only if neither
        // has arrived within timeoutMillis.
        handler.postDelayed(timeout, timeoutMillis)
    }

    /**
     * Reports true once the loop ad is dismissed, false when none is ready or it fails to show; a
     * failed show, or a dismissal while not destroyed, requests the next loop ad.
     */
    override fun requestAd(callback: ((Boolean) -> Unit)?) {
        val ad = loopAd
        if (ad == null) {
            callback?.invoke(false)
            return
        }
        // Cleared before show, so a second requestAd during the show finds no ad, and
        // showInterstitial() may load again, since it requires loopAd == null.
        loopAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                if (!destroyed) {
                    callback?.invoke(true)
                    showInterstitial()
                }
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Logger2.AppConfig.log("IPTV", "====>admob loop onAdFailedToShow=$error")
                callback?.invoke(false)
                showInterstitial()
            }
        }
        ad.show(activity)
    }

    companion object {
        /**
         * A plain request with no extras; callers apply !! or ?: to the nullable return.
         */
        fun createAdRequest(): AdRequest? = AdRequest.Builder().build()

        /**
         * Binds a loaded native ad to a layout whose root is a NativeAdView holding ad_headline,
         * ad_body and ad_call_to_action; assets the ad lacks are hidden.
         */
        fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            (adView.headlineView as? TextView)?.text = nativeAd.headline
            bindOptional(adView.bodyView, nativeAd.body)
            bindOptional(adView.callToActionView, nativeAd.callToAction)
            adView.setNativeAd(nativeAd)
        }

        /**
         * A missing view is skipped; a null text hides the view and also clears any text left from
         * an earlier ad.
         */
        private fun bindOptional(view: View?, text: String?) {
            if (view == null) return
            // INVISIBLE rather than GONE keeps the view's space in the layout, so the other assets
            // do not shift.
            view.visibility = if (text == null) View.INVISIBLE else View.VISIBLE
            (view as? TextView)?.text = text
        }
    }
}

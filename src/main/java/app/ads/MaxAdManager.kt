/*
 * Runs AppLovin MAX ads for one activity: a banner placed into a caller-supplied container, a
 * one-shot popup interstitial shown as soon as it loads, and a reusable loop interstitial. The
 * popup flow races the ad against a delayed runnable on the handler, and popupTimedOut records
 * which side won. The loop ad is preloaded by showInterstitial and consumed by requestAd, which
 * reloads it after each hide. initAds configures and starts the SDK, and destroy releases the
 * banner views and detaches both interstitials.
 */
package app.ads

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.syvolin.movie.app1.R
import utils.NetworkUtils
import utils.Logger2

class MaxAdManager(private val context: Activity, bannerId: String, interstitialId: String, extraIdOne: String?, extraIdTwo: String?, extraIdThree: String?) :
    AdProvider(context, bannerId, interstitialId, extraIdOne, extraIdTwo, extraIdThree) {
    var bannerAdView: MaxAdView? = null
    var secondaryBannerAdView: MaxAdView? = null
    var loopAd: MaxInterstitialAd? = null
    var popupAd: MaxInterstitialAd? = null
    /**
     * Reset to false by each loadInterstitial call and set to true only by the timeout runnable;
     * once true, the popup's load and failure handlers neither show the ad nor invoke the
     * callback.
     */
    var popupTimedOut = false

    override fun destroy() {
        super.destroy()
        try {
            bannerAdView?.destroy()
            secondaryBannerAdView?.destroy()
            popupAd?.setListener(null)
            popupAd = null
            loopAd?.setListener(null)
            loopAd = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The banner is only built into an empty container, so calling this again with a container
     * that already holds an ad view changes nothing; an empty container is hidden when any other
     * condition fails.
     */
    override fun showBanner(rootView: ViewGroup?, isShowAds: Boolean, callback: (() -> Unit)?) {
        if (isShowAds
            && NetworkUtils.isNetworkAvailable(
                context
            )
            && rootView != null
            && rootView.childCount == 0
            && !TextUtils.isEmpty(bannerId)
        ) {
            // Only one banner view is tracked, so the previous one is destroyed before it is
            // replaced.
            bannerAdView?.destroy()
            bannerAdView = MaxAdView(bannerId, context).apply {
                // Width fills the parent, and the height comes from the height_ads dimension
                // resource.
                val height = context.resources.getDimensionPixelSize(R.dimen.height_ads)
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                rootView.addView(this, layoutParams)
                // The listener keeps the container so that a failed load or display can hide it.
                setListener(MaxBannerListener(callback, rootView))
                rootView.visibility = View.VISIBLE
                loadAd()
            }
        } else if (rootView != null && rootView.childCount == 0) {
            rootView.visibility = View.GONE
        }
    }

    override fun showInterstitial() {
        // The loop ad is created once and reused; later calls do nothing while it is ready, load
        // it again after a failed load, and requestAd reloads it after each hide.
        if (NetworkUtils.isNetworkAvailable(context) && loopAd?.isReady != true && !TextUtils.isEmpty(interstitialId)) {
            if (loopAd == null) loopAd = MaxInterstitialAd(interstitialId, context)
            loopAd?.loadAd()
        }
    }

    override fun loadInterstitial(isShowAds: Boolean, callback: (() -> Unit)?) {
        // When there is no network, ads are off or the unit id is empty, the callback runs at once
        // so the caller continues without waiting for an ad.
        if (!NetworkUtils.isNetworkAvailable(context) || !isShowAds || TextUtils.isEmpty(
                interstitialId
            )
        ) {
            callback?.invoke()
            return
        }
        popupTimedOut = false
        // A new interstitial is made on each call and stored in popupAd so that the timeout
        // runnable can detach and drop it.
        MaxInterstitialAd(interstitialId, context).apply {
            popupAd = this
            setListener(object : MaxAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                    // This clears every pending callback on the handler, the timeout runnable
                    // included, so the timeout cannot fire after a load.
                    handler.removeCallbacksAndMessages(null)
                    if (!popupTimedOut) {
                        if (popupAd != null && popupAd?.isReady == true) {
                            // The ad is shown as soon as it loads, and the caller's callback then
                            // waits for onAdHidden.
                            popupAd?.showAd()
                        }
                    }
                }

                override fun onAdDisplayed(maxAd: MaxAd) {
                }

                override fun onAdHidden(maxAd: MaxAd) {
                    callback?.invoke()
                }

                override fun onAdClicked(maxAd: MaxAd) {
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    Logger2.AppConfig.log("IPTV", "========> applovin pop up ads onAdLoadFailed=$error")
                    handler.removeCallbacksAndMessages(null)
                    if (!popupTimedOut) {
                        callback?.invoke()
                    }
                }

                override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                    Logger2.AppConfig.log("IPTV", "========> applovin pop up ads onAdDisplayFailed=$error")
                    handler.removeCallbacksAndMessages(null)
                    if (!popupTimedOut) {
                        callback?.invoke()
                    }
                }
            })
            loadAd()
            // Stop waiting for the popup once the timeout has passed
            handler.postDelayed({
                // After timeoutMillis without a load or failure, the popup is abandoned and the
                // caller continues.
                popupTimedOut = true
                popupAd?.setListener(null)
                popupAd = null
                callback?.invoke()
            }, timeoutMillis)
        }
    }

    override fun requestAd(callback: ((Boolean) -> Unit)?) {
        // The listener is replaced on each call, so only the most recent callback hears about the
        // hide.
        if (loopAd?.isReady == true) {
            loopAd?.setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                }

                override fun onAdDisplayed(maxAd: MaxAd) {
                }

                override fun onAdHidden(maxAd: MaxAd) {
                    try {
                        // After the manager is destroyed, a hide neither reports back nor starts a
                        // reload.
                        if (!destroyed) {
                            callback?.invoke(true)
                            // Reloading right after the hide keeps the loop ad ready for the next
                            // requestAd.
                            loopAd?.loadAd()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdClicked(maxAd: MaxAd) {
                }

                override fun onAdCollapsed(maxAd: MaxAd) {
                }

                override fun onAdExpanded(maxAd: MaxAd) {
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    Logger2.AppConfig.log("IPTV", "====>applovin loop onAdLoadFailed=$error")
                }

                override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                    Logger2.AppConfig.log("IPTV", "====>applovin loop onAdDisplayFailed=$error")
                }
            })
            loopAd?.showAd()
        } else {
            // Reports false when the loop ad has not loaded, including when showInterstitial was
            // never called.
            callback?.invoke(false)
        }
    }

    fun initAds() {
        // The mediation provider and logging settings are applied before initializeSdk, whose
        // callback only logs the configuration.
        AppLovinSdk.getInstance(context).setMediationProvider("max")
        AppLovinSdk.getInstance(context).settings.setVerboseLogging(false)
        AppLovinSdk.initializeSdk(context) { configuration: AppLovinSdkConfiguration ->
            Logger2.AppConfig.log("IPTV", "======>init AppLovinSdk=$configuration")
        }
    }

    /**
     * Invokes the callback when the banner is displayed and hides the container when loading or
     * display fails.
     */
    class MaxBannerListener(private val callback: (() -> Unit)?, private val rootView: ViewGroup) :
        MaxAdViewAdListener {
        override fun onAdLoaded(maxAd: MaxAd) {
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            callback?.invoke()
        }

        override fun onAdHidden(maxAd: MaxAd) {
        }

        override fun onAdClicked(maxAd: MaxAd) {
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            Logger2.AppConfig.log("IPTV", "=====>applovin onAdLoadFailed errorCode=$error")
            rootView.setVisibility(View.GONE)
        }

        override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
            Logger2.AppConfig.log("IPTV", "=====>applovin onAdDisplayFailed errorCode=$error")
            rootView.setVisibility(View.GONE)
        }

        override fun onAdExpanded(maxAd: MaxAd) {
        }

        override fun onAdCollapsed(maxAd: MaxAd) {
        }
    }
}

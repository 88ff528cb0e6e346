/*
 * Wraps the Audience Network SDK for one Android screen: a banner loaded once into an empty
 * container, a one-shot interstitial guarded by a timeout, a looping interstitial that preloads
 * the next ad after each dismissal, and native ads inflated into a NativeAdLayout. activity,
 * handler, destroyed and timeoutMillis come from AdProvider. loadInterstitial posts onTimeout on
 * handler, and whichever comes first (the timeout, an error, a dismissal or a failed show) decides
 * whether nextAction runs, with isTimedOut shared between them. showInterstitial must load
 * loopInterstitialAd before requestAd can show anything, and destroy releases the banner and
 * interstitials held in fields.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.syvolin.movie.app1.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import utils.NetworkUtils
import utils.Logger2.AppConfig

class AdManager(
    context: Activity,
    bannerId: String,
    interstitialId: String,
    extraIdOne: String?,
    extraIdTwo: String?,
    testDeviceId: String?
) : AdProvider(context, bannerId, interstitialId, extraIdOne, extraIdTwo, testDeviceId) {

    /**
     * Banner most recently built by showBanner; it is destroyed and replaced whenever showBanner
     * builds a new one.
     */
    private var bannerAd: AdView? = null
    private var backupBannerAd: AdView? = null

    /**
     * Ad of the latest loadInterstitial request, replaced on each call and destroyed by onTimeout
     * or destroy.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Set by onTimeout and cleared at the start of each loadInterstitial; every listener callback
     * of that request checks it before showing the ad or running nextAction.
     */
    private var isTimedOut: Boolean = false

    init {
        // The id is registered with AdSettings during construction, before any ad in this class is
        // built.
        if (!testDeviceId.isNullOrEmpty()) {
            AdSettings.addTestDevice(testDeviceId)
        }
    }

    /**
     * Preloaded by showInterstitial and shown by requestAd; it is built only when null, so every
     * reload after a dismissal reuses the same object.
     */
    private var loopInterstitialAd: InterstitialAd? = null
    /**
     * Set by requestAd and called with true on each dismissal of the loop ad; it stays set for
     * later dismissals until requestAd replaces it.
     */
    private var loopCallback: ((Boolean) -> Unit)? = null

    /**
     * Calls the base destroy first, then releases the banner and interstitial ads; an exception
     * from any of these calls is printed and not rethrown.
     */
    override fun destroy() {
        super.destroy()
        try {
            bannerAd?.destroy()
            backupBannerAd?.destroy()

            interstitialAd?.destroy()
            loopInterstitialAd?.destroy()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

    }

    /**
     * Loads a banner only into an empty container. With network and isShowAds true, the container
     * gets a fresh AdView and stays hidden until BannerAdListener.onAdLoaded shows it; a second
     * call with the same container, now holding one child, returns without loading again.
     */
    override fun showBanner(rootView: ViewGroup?, isShowAds: Boolean, callback: (() -> Unit)?) {
        if (isShowAds && NetworkUtils.isNetworkAvailable(activity)) {
            if (rootView != null) {
                if (rootView.childCount == 0) {
                    // The previous banner is released before the field is overwritten, since the
                    // field holds only one.
                    bannerAd?.destroy()
                    bannerAd = AdView(activity, bannerId, AdSize.BANNER_HEIGHT_50)

                    rootView.addView(bannerAd)
                    val listener = BannerAdListener(rootView, callback)
                    // The non-null assertions hold because bannerAd was assigned just above.
                    bannerAd!!.loadAd(bannerAd!!.buildLoadAdConfig().withAdListener(listener).build())
                    // The container stays hidden on a load error, because BannerAdListener.onError
                    // only logs.
                    rootView.visibility = View.GONE
                }
            }
        } else {
            // Without network or when isShowAds is false, an empty container is hidden; one
            // already holding a banner is left as is.
            if (rootView != null) {
                if (rootView.childCount == 0) {
                    rootView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Preloads the loop ad with a fresh listener on each call. Its dismissal handler calls
     * loopCallback with true and then this method again, so each closed ad starts loading the next
     * one until destroyed is set.
     */
    override fun showInterstitial() {
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (loopInterstitialAd == null) {
                    loopInterstitialAd = InterstitialAd(activity, interstitialId)
                }
                val listener = object : InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad?) {}
                    override fun onInterstitialDismissed(ad: Ad?) {
                        try {
                            // destroyed and the null check end the reload chain once the manager
                            // is torn down.
                            if (!destroyed && loopInterstitialAd != null) {
                                loopCallback?.invoke(true)
                                showInterstitial()
                            }
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                    }

                    // A failed load is only logged, and no new load is started from here.
                    override fun onError(ad: Ad?, adError: AdError?) {
                        AppConfig.log("IPTV", "=======>showLoopInterstitialAd=" + adError)

                    }

                    override fun onAdLoaded(ad: Ad?) {}
                    override fun onAdClicked(ad: Ad?) {}
                    override fun onLoggingImpression(ad: Ad?) {}
                }

                // CacheFlag.ALL asks the SDK to cache all of the ad's assets during the load.
                loopInterstitialAd!!.loadAd(
                    loopInterstitialAd!!.buildLoadAdConfig()
                        .withAdListener(listener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build()
                )
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Shows a one-shot interstitial, then runs nextAction once. Without network or with isShowAds
     * false it runs at once. Otherwise an ad that loads in time is shown and nextAction runs after
     * the user closes it, while one that loads after the timeout is ignored because onTimeout
     * already ran nextAction.
     */
    override fun loadInterstitial(isShowAds: Boolean, nextAction: (() -> Unit)?) {
        if (NetworkUtils.isNetworkAvailable(activity) && isShowAds) {
            // Cleared first so the timed-out state of an earlier request does not block this one.
            isTimedOut = false
            // The ad of an earlier request is released before it is replaced.
            interstitialAd?.destroy()
            interstitialAd = InterstitialAd(activity, interstitialId)
            val listener = object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad?) {

                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    // Cancels the timeout posted at the end of loadInterstitial; with a null token
                    // this clears everything queued on handler.
                    handler.removeCallbacksAndMessages(null)
                    // After a timeout nextAction has already run in onTimeout, so it is skipped
                    // here.
                    if (!isTimedOut) {
                        nextAction?.invoke()
                    }
                }

                override fun onError(ad: Ad?, adError: AdError?) {
                    AppConfig.log(
                        "IPTV",
                        "=======>showInterstitialAd=" + adError?.errorMessage + "==>isTimeOutInterstitial=" + isTimedOut
                    )
                    // An error before the timeout runs nextAction at once instead of waiting for
                    // the timeout.
                    handler.removeCallbacksAndMessages(null)
                    if (!isTimedOut) {
                        nextAction?.invoke()
                    }
                }

                override fun onAdLoaded(ad: Ad?) {
                    // A loaded ad is shown only while the timeout has not fired; the flow
                    // continues from onInterstitialDismissed after the user closes it, or at once
                    // when showing fails.
                    handler.removeCallbacksAndMessages(null)
                    try {
                        if (!isTimedOut) {
                            interstitialAd?.show()
                        }
                    } catch (ignored: Exception) {
                        // If show throws, nextAction runs here in place of the dismissal path.
                        ignored.printStackTrace()
                        nextAction?.invoke()
                    }
                }

                override fun onAdClicked(ad: Ad?) {

                }

                override fun onLoggingImpression(ad: Ad?) {
                }

            }
            // The load starts before the timeout is posted; the assertions hold because
            // interstitialAd was assigned above.
            interstitialAd!!.loadAd(
                interstitialAd!!.buildLoadAdConfig()
                    .withAdListener(listener)
                    .withCacheFlags(CacheFlag.ALL)
                    .build()
            )
            // onTimeout runs after timeoutMillis unless a listener callback cancels it first.
            handler.postDelayed({ onTimeout(nextAction) }, timeoutMillis)

        } else {
            nextAction?.invoke()
        }
    }

    /**
     * isTimedOut is set here and reset by the next loadInterstitial, so a late answer to this
     * request neither shows its ad nor runs nextAction a second time.
     */
    private fun onTimeout(callback: (() -> Unit)?) {
        isTimedOut = true
        interstitialAd?.destroy()
        callback?.invoke()
    }

    /**
     * Shows the preloaded loop ad only when it reports isAdLoaded, storing callback for the
     * dismissal handler; otherwise callback gets false at once, as it does before the first
     * showInterstitial.
     */
    override fun requestAd(callback: ((Boolean) -> Unit)?) {
        if (loopInterstitialAd?.isAdLoaded == true) {
            loopCallback = callback
            loopInterstitialAd?.show()
        } else
            callback?.invoke(false)
    }

    /**
     * Reveals the container on load and then runs callback; errors are only logged, so the
     * container stays hidden and callback never runs.
     */
    private class BannerAdListener(
        private val rootView: ViewGroup,
        private val callback: (() -> Unit)?
    ) : AdListener {
        override fun onAdLoaded(ad: Ad?) {
            rootView.visibility = View.VISIBLE
            callback?.invoke()
        }

        override fun onError(ad: Ad?, adError: AdError) {
            AppConfig.log("IPTV", "=======>setUpBanner=" + adError.errorMessage)

        }

        override fun onAdClicked(ad: Ad?) {
        }

        override fun onLoggingImpression(ad: Ad?) {
        }

    }

    /**
     * Keeps no state: each loadNativeAd call makes its own NativeAd and listener, and the listener
     * inflates and binds the layout once the ad loads.
     */
    companion object NativeAdFactory {
        /**
         * Populate Facebook Native View
         *
         * @param context           Android App Context
         * @param layoutId          Native Ad layout id
         * @param nativeAdContainer Native ads root layout
         * @param nativeAd          Loaded native ads
         * @param callback          Callback that receives the inflated ad view.
         */
        private fun inflateNativeAd(
            context: Context,
            @LayoutRes layoutId: Int,
            nativeAdContainer: NativeAdLayout,
            nativeAd: NativeAd,
            callback: ((View) -> Unit)?
        ) {
            // The layout is inflated with the container as parent for layout params but not
            // attached, then added explicitly. Its root must be a LinearLayout, or the cast throws
            // and nothing is added. callback receives the root before the ad is bound to it.
            try {
                // Attach the native ad
                val adRoot: LinearLayout =
                    LayoutInflater.from(context).inflate(layoutId, nativeAdContainer, false) as LinearLayout
                nativeAdContainer.addView(adRoot)

                callback?.invoke(adRoot)

                bindNativeAdViews(context, nativeAdContainer, adRoot, nativeAd)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        /**
         * Get a NativeAd, and bind the View(s) to the Ad
         *
         * @param context           Android App Context
         * @param layoutId          Native Ad layout id
         * @param nativeAdId        Unique ads id for load native ads
         * @param nativeAdContainer Native ads root layout
         * @param loadingView       View hidden once the ad is loaded
         * @param callback          Callback that receives the inflated ad view.
         */
        fun loadNativeAd(
            context: Context,
            @LayoutRes layoutId: Int,
            nativeAdId: String,
            nativeAdContainer: NativeAdLayout,
            loadingView: TextView?,
            callback: ((View) -> Unit)?
        ): NativeAd? {
            // The returned NativeAd is not kept here; the caller holds it to destroy it later, for
            // example in NativeAdModel.nativeAd.
            val nativeAd = NativeAd(context, nativeAdId)

            val listener = NativeAdLoadListener(
                loadingView, context, layoutId, nativeAdContainer,
                nativeAd, callback
            )
            nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                    .withAdListener(listener)
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                    .build()
            )
            return nativeAd
        }

        private class NativeAdLoadListener(
            private val loadingView: TextView?,
            private val context: Context,
            @LayoutRes private val layoutId: Int,
            private val nativeAdContainer: NativeAdLayout,
            private val nativeAd: NativeAd,
            private val callback: ((View) -> Unit)?
        ) :
            NativeAdListener {
            override fun onAdLoaded(ad: Ad?) {
                try {
                    // loadingView is hidden only on a successful load; onError is empty, so a
                    // failed load leaves it showing and the container empty.
                    if (loadingView != null)
                        loadingView.visibility = View.GONE
                    inflateNativeAd(context, layoutId, nativeAdContainer, nativeAd, callback)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }

            override fun onError(ad: Ad?, adError: AdError?) {
            }

            override fun onAdClicked(ad: Ad?) {
            }

            override fun onLoggingImpression(ad: Ad?) {
            }

            override fun onMediaDownloaded(ad: Ad?) {
            }
        }

        private fun bindNativeAdViews(
            context: Context,
            nativeAdContainer: NativeAdLayout,
            adView: LinearLayout,
            nativeAd: NativeAd
        ) {
            try {

                val iconColor =
                    ContextCompat.getColor(context, R.color.ads_choice_icon_color)
                // Any earlier registration is dropped before registerViewForInteraction below
                // registers this layout.
                nativeAd.unregisterView()

                val adChoicesContainer: LinearLayout =
                    adView.findViewById(R.id.ad_choices_container)
                val adOptionsView = AdOptionsView(context, nativeAd, nativeAdContainer)
                adOptionsView.setIconColor(iconColor)

                // Cleared first so binding again keeps a single AdOptionsView at index 0.
                adChoicesContainer.removeAllViews()
                adChoicesContainer.addView(adOptionsView, 0)

                // Create native UI using the ad metadata.
                val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)
                // Each id read here must be present in layoutId with the type it is assigned to.
                val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
                val nativeAdSocialContext: TextView =
                    adView.findViewById(R.id.native_ad_social_context)
                val nativeAdBody: TextView = adView.findViewById(R.id.native_ad_body)
                val sponsoredLabel: TextView =
                    adView.findViewById(R.id.native_ad_sponsored_label)
                val nativeAdCallToAction: Button =
                    adView.findViewById(R.id.native_ad_call_to_action)

                // Set the Text.
                nativeAdTitle.text = nativeAd.advertiserName
                nativeAdBody.text = nativeAd.adBodyText
                nativeAdSocialContext.text = nativeAd.adSocialContext
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.visibility =
                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                nativeAdCallToAction.text = nativeAd.adCallToAction
                sponsoredLabel.text = nativeAd.sponsoredTranslation

                // Create a list of clickable views
                val clickableViews: MutableList<View> = java.util.ArrayList()
                // Only the title and call-to-action button are clickable; the media view is passed
                // as its own argument.
                clickableViews.add(nativeAdTitle)
                clickableViews.add(nativeAdCallToAction)

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    clickableViews
                )

            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

        }
    }
}

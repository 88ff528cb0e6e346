/*
 * Holds a native ad slot's MAX loader, loaded ad and ad view. destroyAd releases the ad through
 * its loader and keeps the loader. onDestroyAds does the same and then drops the loader, so any
 * later destroyAd call does nothing.
 */
package app.ads

import com.app.data.model.BaseNativeAdModel
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

class MaxNativeAdModel : BaseNativeAdModel() {
    var nativeAdLoader: MaxNativeAdLoader? = null
    var nativeAd: MaxAd? = null
    var nativeAdView: MaxNativeAdView? = null
    fun destroyAd() {
        try {
            if (nativeAd != null && nativeAdLoader != null) {
                nativeAdLoader!!.destroy(nativeAd)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyAds() {
        try {
            if (nativeAd != null && nativeAdLoader != null) {
                nativeAdLoader!!.destroy(nativeAd)
            }
            nativeAdLoader = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

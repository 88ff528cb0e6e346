/*
 * Holds a native ad and its inflated view; onDestroyAds unregisters and destroys the ad, then
 * drops the reference.
 */
package app.ads

import android.view.View
import com.app.data.model.BaseNativeAdModel
import com.facebook.ads.NativeAd

class NativeAdModel : BaseNativeAdModel() {
    var nativeAd: NativeAd? = null
    var adView: View? = null
    override fun onDestroyAds() {
        try {
            nativeAd?.unregisterView()
            nativeAd?.destroy()
            nativeAd = null
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

    }

}

/*
 * Holds a native ad view and its loader, and releases the view when ads are destroyed.
 */
package app.ads

import com.app.data.model.BaseNativeAdModel
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdHolder: BaseNativeAdModel() {


    var nativeAdView: NativeAdView? = null
    var adLoader: AdLoader? = null

    override fun onDestroyAds() {
        // An exception from destroy is printed and swallowed, and nativeAdView then keeps its old
        // value.
        try {
            nativeAdView?.let {
                it.destroy()
                nativeAdView = null
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }
}

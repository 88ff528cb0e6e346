/* Stand-in for Google Mobile Ads' InterstitialAd (see StandInAds): shown once, as a full-screen dialog. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;

public abstract class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Context and request are ignored; the result comes from the StandInAds fill switch,
        // whereas the real SDK requests an ad over the network.
        StandInAds.deliverLoad(callback, new InterstitialAd(adUnitId) {});
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", AdError.UNDEFINED_DOMAIN));
            }
            return;
        }
        shown = true;
        StandInAds.showFullScreen(activity, adUnitId, fullScreenContentCallback);
    }
}

/* Stand-in for Google Mobile Ads' native NativeAd (see StandInAds): the test ad's assets. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private boolean destroyed;

    NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    /** The stand-in's test ad for an ad unit. */
    public static NativeAd testAd(String adUnitId) {
        return new NativeAd("Test Ad", "Native test ad for " + adUnitId, "Open") {};
    }

    public String getHeadline() {
        return destroyed ? null : headline;
    }

    public String getBody() {
        return destroyed ? null : body;
    }

    public String getCallToAction() {
        return destroyed ? null : callToAction;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

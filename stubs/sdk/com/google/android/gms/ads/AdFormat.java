// Stand-in for AdMob's AdFormat (com.google.android.gms:play-services-ads: the served 19.0.1 predates it and 25.x
// does not resolve).
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL,
    NATIVE,
    APP_OPEN_AD
}

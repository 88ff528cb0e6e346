// Stand-in for SafeDK's BrandSafetyUtils (SafeDK is injected at build time by AppLovin and not published): records
// which SDK package launched an ad-click intent, as SafeDK's brand-safety report does.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

import com.safedk.android.utils.Logger;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackage) {
        if (intent == null) {
            return;
        }
        Logger.d("SafeDK-BrandSafety|ad click by " + sdkPackage + ": " + intent);
    }
}

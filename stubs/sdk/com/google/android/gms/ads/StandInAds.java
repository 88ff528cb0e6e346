/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry serves
 * at a version with the API the app calls (19.0.1 predates nativead/query, 25.5.0 does not resolve).
 * This class is the stand-in's own switch: by default every load fails with "No fill" (error 3), as on
 * a device that gets no ad; a test may call setFill(true) to make loads succeed with a test ad.
 * Results are delivered on the main looper, as the real SDK does.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class StandInAds {
    private static volatile boolean fill = false;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {}

    public static void setFill(boolean enabled) {
        fill = enabled;
    }

    public static boolean hasFill() {
        return fill;
    }

    public static void deliver(Runnable result) {
        MAIN.post(result);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdError.UNDEFINED_DOMAIN);
    }

    /** Delivers a load result: the ad when fill is on, "No fill" otherwise. */
    public static <AdT> void deliverLoad(AdLoadCallback<AdT> callback, AdT ad) {
        final boolean filled = fill;
        deliver(() -> {
            if (filled) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(noFill());
            }
        });
    }

    /**
     * Shows a full-screen ad as a full-screen dialog over the activity; closing it dismisses the ad.
     * Returns the dialog, or null when the activity cannot show it (the callback is told why).
     */
    public static Dialog showFullScreen(Activity activity, String label, FullScreenContentCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad could not be shown: the activity is gone.", AdError.UNDEFINED_DOMAIN));
            }
            return null;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView content = new TextView(activity);
        content.setText("Test Ad\n" + label);
        content.setGravity(Gravity.CENTER);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        return dialog;
    }
}

/*
 * Fills in the object from TJCorePlacement.i from a callback's URL and optional response body,
 * enables the progress spinner, records the content view id, then starts TJAdUnitActivity in a new
 * task with that object as the placement_data extra, reporting the launch to SafeDK brand safety
 * first.
 */
package com.tapjoy;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.tapjoy.internal.hc_2;

final class TJCorePlacement$4 implements hc_2 {

    public final TJCorePlacement placement;
    public final String contentViewId;

    public TJCorePlacement$4(TJCorePlacement placement, String contentViewId) {
        this.placement = placement;
        this.contentViewId = contentViewId;
    }

    @Override
    public final void a(Context context, String url, String data) {
        // With no response body, the URL is stored only as a redirect; otherwise it becomes the
        // base URL for the given body.
        if (data == null) {
            TJCorePlacement.i(placement).setRedirectURL(url);

        } else {
            TJCorePlacement.i(placement).setBaseURL(url);
            TJCorePlacement.i(placement).setHttpResponse(data);
        }

        TJCorePlacement.i(placement).setHasProgressSpinner(true);

        TJCorePlacement.i(placement).setContentViewId(contentViewId);

        Intent intent = new Intent(TJCorePlacement.h(placement), TJAdUnitActivity.class);
        intent.putExtra("placement_data", TJCorePlacement.i(placement));
        // Android requires this flag when starting an activity from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityTracked(context, intent);
    }

    // Reports the intent to SafeDK brand safety before launching it
    public static void startActivityTracked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is logged but neither reported nor launched.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.tapjoy");
        context.startActivity(intent);
    }
}

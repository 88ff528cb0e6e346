/*
 * Stand-in for Google Mobile Ads' QueryInfo (see StandInAds): a signal string for one ad format,
 * generated when the stand-in has fill, refused otherwise.
 */
package com.google.android.gms.ads.query;

import android.content.Context;
import android.util.Base64;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAds;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        // Unlike the SDK, whose signal comes from the ads service, this stub Base64-encodes a
        // small JSON with a random id, and fails only when StandInAds has no fill.
        final boolean filled = StandInAds.hasFill();
        final String signal = "{\"format\":\"" + format.name() + "\",\"package\":\"" + context.getPackageName()
                + "\",\"request\":\"" + UUID.randomUUID() + "\"}";
        StandInAds.deliver(() -> {
            if (filled) {
                callback.onSuccess(new QueryInfo(Base64.encodeToString(signal.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
            } else {
                callback.onFailure("Internal error.");
            }
        });
    }
}

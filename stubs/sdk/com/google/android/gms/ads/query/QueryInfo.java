// Stand-in for AdMob's QueryInfo (com.google.android.gms:play-services-ads: the served 19.0.1 predates it and 25.x
// does not resolve). generate() builds the signal string bidders read: Base64 of a JSON object with the ad format,
// the app package, the request keywords and a request id; it reports on the main thread, as the SDK does.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class QueryInfo {
    private final String query;

    QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        final String packageName = context.getApplicationContext().getPackageName();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject signal = new JSONObject()
                        .put("format", format.name())
                        .put("app", packageName)
                        .put("keywords", new JSONArray(request == null ? java.util.Collections.emptySet() : request.getKeywords()))
                        .put("request_id", UUID.randomUUID().toString());
                String query = Base64.encodeToString(signal.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                callback.onSuccess(new QueryInfo(query));
            } catch (JSONException e) {
                callback.onFailure(e.getMessage());
            }
        });
    }
}

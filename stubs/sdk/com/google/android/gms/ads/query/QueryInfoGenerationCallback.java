// Stand-in for AdMob's QueryInfoGenerationCallback (com.google.android.gms:play-services-ads: the served 19.0.1
// predates it and 25.x does not resolve).
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String error) {
    }
}

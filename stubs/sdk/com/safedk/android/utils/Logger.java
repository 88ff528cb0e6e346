// Stand-in for SafeDK's Logger (SafeDK is injected at build time by AppLovin and not published): debug lines to
// android.util.Log under the tag "SafeDK".
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}

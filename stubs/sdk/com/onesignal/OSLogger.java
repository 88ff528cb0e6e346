// Stand-in for OneSignal's OSLogger (the OneSignal SDK is not in the build): writes to android.util.Log under the tag
// "OneSignal".
package com.onesignal;

import android.util.Log;

public class OSLogger {
    private static final String TAG = "OneSignal";

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void warning(String message) {
        Log.w(TAG, message);
    }

    public void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}

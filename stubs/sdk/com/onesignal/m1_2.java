// Stand-in for OneSignal's OSLogger (obfuscated there as com.onesignal.m1_2; the served OneSignal SDK does not
// carry this name): writes to android.util.Log under the tag "OneSignal".
package com.onesignal;

import android.util.Log;

public class m1_2 {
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

// Stand-in for OneSignal's OSSharedPreferences (the OneSignal SDK is not in the build): values kept in the app's
// "OneSignal" SharedPreferences file.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class OSSharedPreferences {
    private final SharedPreferences prefs;

    public OSSharedPreferences(Context context) {
        prefs = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
    }

    public boolean getBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void saveBool(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Set<String> value = prefs.getStringSet(key, null);
        return value == null ? defaultValue : new HashSet<>(value);
    }

    public void saveStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }
}

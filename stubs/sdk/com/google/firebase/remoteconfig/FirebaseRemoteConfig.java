// STAND-IN for Firebase Remote Config (com.google.firebase:firebase-config is not served by the registry): the
// members SplashActivity calls. Defaults come from an XML resource (<defaultsMap><entry><key/><value/></entry>);
// fetchAndActivate reads a JSON object of key/values from the URL in the system property
// "firebase.remoteconfig.url" (the start command and the tests point it at stubs/server's /config/remote.json) and
// fails when none is set or the URL cannot be read. Tasks are the real com.google.android.gms.tasks ones.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String URL_PROPERTY = "firebase.remoteconfig.url";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** One instance per running application (a new application, as in a new test, gets a new one). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Application app = currentApplication();
        // Keyed to the Application found through ActivityThread rather than to a FirebaseApp, so
        // no Firebase initialization is needed, whereas Firebase's getInstance throws without one.
        if (instance == null || instance.context != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    /**
     * Only the fetch timeout is read later: the minimum fetch interval is stored but never
     * consulted, so every fetchAndActivate call goes to the URL, whereas Firebase throttles
     * fetches by that interval.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String key = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) key = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag) && key != null) values.put(key, parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    if ("value".equals(parser.getName()) && key != null && !values.containsKey(key)) values.put(key, "");
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    /** Fetches on a worker thread; the task succeeds (true) once the fetched values are active. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        String url = System.getProperty(URL_PROPERTY);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (url == null || url.isEmpty()) throw new IOException("no remote config URL set (" + URL_PROPERTY + ")");
                Map<String, String> fetched = fetch(url);
                main.post(() -> {
                    synchronized (this) {
                        active.clear();
                        active.putAll(fetched);
                    }
                    // Always true, after dropping every earlier fetched value; Firebase gives
                    // false when the fetched values were already active.
                    source.setResult(true);
                });
            } catch (Exception e) {
                main.post(() -> source.setException(e));
            }
        }, "remote-config-fetch").start();
        return source.getTask();
    }

    private Map<String, String> fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int timeout = (int) (settings.getFetchTimeoutInSeconds() * 1000);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try {
            if (connection.getResponseCode() != 200) throw new IOException("remote config HTTP " + connection.getResponseCode());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    private synchronized String value(String key) {
        if (active.containsKey(key)) return active.get(key);
        return defaults.get(key);
    }

    public String getString(String key) {
        String v = value(key);
        return v != null ? v : "";
    }

    public long getLong(String key) {
        String v = value(key);
        if (v == null || v.isEmpty()) return 0L;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(v.trim());
        }
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        // Firebase also reads "t" and "y" as true; here they, like any other text, give false.
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("on"));
    }
}

/*
 * Fetches remote SDK settings by POSTing a JSON description of the app and SDK to a handshake
 * endpoint, then copies fields of the JSON reply into Configuration values, grouped by
 * ConfigGroup. The o_2 entry point a runs one request at a time on a new thread, guarded by
 * inProgress, and passes the outcome to its listener as a null or non-null ErrorInfo. The worker
 * saves a reply to handshake.json under filesDir only after it parses, and restoreHandshake later
 * feeds that saved text back through parseHandshake without a network call. The attempts counter,
 * kept across requests, decides whether the configured or the default base URL is used.
 */
package ads.handshake;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.yahoo.ads.YASAds;
import com.yahoo.ads.Logger;
import com.yahoo.ads.Configuration;
import com.yahoo.ads.o_2;
import com.yahoo.ads.ErrorInfo;

import support.HttpClient;
import support.IoUtils;
import app.support.JsonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles Handshake Requests
 */
@SuppressLint("DefaultLocale")
public class HandshakeManager implements o_2 {
    public static final Logger LOG = Logger.f(HandshakeManager.class);

    /**
     * Used as the source of every ErrorInfo built in this class, and equal to the value getId
     * returns.
     */
    public static final String TAG = HandshakeManager.class.getSimpleName();
    private static final String DEFAULT_HANDSHAKE_BASE_URL = "https://app.ssp.yahoo.com";
    /**
     * Passed to HttpClient.post as the request timeout.
     */
    private static final int DEFAULT_HANDSHAKE_TIMEOUT = 15000;
    private static final String HANDSHAKE_RELATIVE_URL = "/admax/sdk/handshake/1";
    /**
     * Sent as the request's ver field and also parsed by parseHandshake as the highest reply
     * version it accepts.
     */
    private static final String HANDSHAKE_SUPPORTED_VERSION = "1";
    /**
     * Once this many attempts have passed without a success, the worker ignores the configured
     * base URL and uses the default one.
     */
    private static final int HANDSHAKE_MAX_ATTEMPTS = 10;
    /**
     * Prefix joined with a plugin name to find that plugin's object inside the reply's plugins
     * object.
     */
    private static final String PLUGIN_ID_KEY = "com.yahoo.ads.";
    private static final String HANDSHAKE_FILENAME = "handshake.json";

    /**
     * Only sspConfig and coreSdkConfig carry a key; setConfig passes it with every value written
     * to the group, and protectDomain uses the ssp key.
     */
    public static final ConfigGroup coreConfig = new ConfigGroup("com.yahoo.ads", null);
    public static final ConfigGroup omsdkConfig = new ConfigGroup("com.yahoo.ads.omsdk", null);
    public static final ConfigGroup sspConfig = new ConfigGroup("com.yahoo.ads.yahoossp", "yahoo-ssp-config-key");
    public static final ConfigGroup coreSdkConfig = new ConfigGroup("com.yahoo.ads.core", "yas-core-key");
    public static final ConfigGroup nativeConfig = new ConfigGroup("com.yahoo.ads.nativeplacement", null);
    public static final ConfigGroup inlineConfig = new ConfigGroup("com.yahoo.ads.inlineplacement", null);
    public static final ConfigGroup interstitialConfig = new ConfigGroup("com.yahoo.ads.interstitialplacement", null);
    public static final ConfigGroup vastConfig = new ConfigGroup("com.yahoo.ads.vast", null);
    public static final ConfigGroup vpaidConfig = new ConfigGroup("com.yahoo.ads.vpaid", null);
    public static final ConfigGroup recommendsConfig = new ConfigGroup("com.yahoo.ads.recommendscontrol", null);
    public static final ConfigGroup flurryConfig = new ConfigGroup("com.yahoo.ads.flurry.analytics", null);

    public final String packageName;
    public final File filesDir;
    /**
     * Counts attempts since the last success: incremented before each request and reset to 0 only
     * after a reply parses, so it also numbers the attempts in log output.
     */
    public int attempts = 0;
    /**
     * Set while a worker thread runs; a call to a during that time is refused rather than queued.
     */
    public AtomicBoolean inProgress = new AtomicBoolean(false);

    /**
     * Only the package name and the files directory are taken from the context; filesDir names a
     * subdirectory that is created on the first write, not here.
     */
    public HandshakeManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        filesDir = new File(applicationContext.getFilesDir() + "/.com.yahoo.ads/");
        packageName = applicationContext.getPackageName();
    }

    @Override
    public void a(final o_2.a_2 listener) {
        LOG.a("Processing configuration update request");

        // compareAndSet lets exactly one caller claim the flag; any other caller gets an ErrorInfo
        // with code -5 through its listener, if it gave one, and no request is made.
        if (!inProgress.compareAndSet(false, true)) {
            ErrorInfo error = new ErrorInfo(TAG, "Handshake request already in progress", -5);

            if (Logger.j(Log.DEBUG)) {
                LOG.a(error.toString());
            }

            if (listener != null) {
                listener.a(this, error);
            }

            return;
        }

        // The network call and parsing run on a new thread, so a returns at once and the listener
        // is called on that thread.
        new Thread() {
            @Override
            public void run() {
                String baseUrl = null;
                // With 10 or more attempts since the last success the configured base URL is
                // skipped; e.g. after ten failures attempts is 10, so the 11th request goes to the
                // default base.
                if (attempts < HANDSHAKE_MAX_ATTEMPTS) {
                    baseUrl = getHandshakeBaseUrl();
                }

                // Covers both the skipped lookup and a null returned by getHandshakeBaseUrl.
                if (baseUrl == null) {
                    baseUrl = DEFAULT_HANDSHAKE_BASE_URL;
                }

                String url = baseUrl + HANDSHAKE_RELATIVE_URL;

                // Incremented before the request so that a failed request still counts.
                attempts++;
                if (Logger.j(Log.DEBUG)) {
                    LOG.a(String.format("Requesting handshake from '%s' - attempt %d", url, attempts));
                }

                HttpClient.HttpResponse response = postHandshake(url);

                // A null response, any status other than 200, or a parse failure each end as an
                // error; parse errors come from parseHandshake itself.
                ErrorInfo error = null;
                if (response == null) {
                    error = new ErrorInfo(TAG, "No response from handshake HTTP request", -4);
                } else if (response.code != HttpURLConnection.HTTP_OK) {
                    error = new ErrorInfo(TAG, String.format("Handshake request failed with HTTP response code: %d", response.code), -4);
                } else {
                    error = parseHandshake(response.body);
                }

                // error is null only when a response arrived with status 200 and parsed, so
                // response.body is the text just applied; saving it lets restoreHandshake replay
                // it later.
                if (error == null) {
                    writeHandshakeFile(response.body);
                    attempts = 0;
                } else if (Logger.j(Log.DEBUG)) {
                    LOG.a(error.toString());
                }

                // The flag is cleared before the listener runs, so a listener may start the next
                // request from inside its callback.
                inProgress.set(false);
                if (listener != null) {
                    listener.a(HandshakeManager.this, error);
                }
            }
        }.start();
    }

    @Override
    public String getId() {
        return HandshakeManager.class.getSimpleName();
    }

    /**
     * Builds a body like {"sdkVer": edition, "ver": "1", "os": "android", "osv": OS release,
     * "appId": package name, "sdkInfo": {"editionId": edition, "coreVer": SDK version}}; the
     * edition id appears both at the top level and inside sdkInfo.
     */
    public JSONObject buildHandshakeRequest() throws JSONException {
        JSONObject post = new JSONObject();

        JSONObject sdkInfo = new JSONObject();
        String edition = YASAds.getSDKInfo().getEditionId();
        sdkInfo.put("editionId", edition);
        post.put("sdkVer", edition);
        post.put("ver", HANDSHAKE_SUPPORTED_VERSION);
        post.put("os", "android");
        post.put("osv", Build.VERSION.RELEASE);
        post.put("appId", packageName);
        sdkInfo.put("coreVer", YASAds.getSDKInfo().version);
        post.put("sdkInfo", sdkInfo);

        return post;
    }

    /**
     * Returns null when the body cannot be built; otherwise returns whatever HttpClient.post
     * returns, which the worker also checks for null.
     */
    public HttpClient.HttpResponse postHandshake(String url) {
        HttpClient.HttpResponse response = null;

        try {
            String postData = buildHandshakeRequest().toString();

            if (Logger.j(Log.DEBUG)) {
                LOG.a(String.format("Requesting handshake.\n\tattempt: %d\n\turl: %s\n\tpost data: %s", attempts, url, postData));
            }

            response = HttpClient.post(url, postData, "application/json", DEFAULT_HANDSHAKE_TIMEOUT);
        } catch (JSONException e) {
            LOG.d("Cannot build the handshake request data", e);
        }

        return response;
    }

    /**
     * Every setting parseHandshake reads is written through here, into the group's domain name
     * along with the group's key.
     */
    public static void setConfig(ConfigGroup configGroup, String configKey, Object value) {
        Configuration.l(value, configGroup.name, configKey, configGroup.key);
    }

    /**
     * Checks the reply version, then copies its fields into configuration; returns null on
     * success, or an ErrorInfo with code -1, -2 or -3 on failure.
     */
    public static ErrorInfo parseHandshake(String json) {
        if (json == null) {
            return new ErrorInfo(TAG, "Handshake content is null -- nothing to parse", -1);
        }

        if (Logger.j(Log.DEBUG)) {
            LOG.a("Parsing handshake:\n" + json);
        }

        try {
            JSONObject handshake = new JSONObject(json);

            // getString throws JSONException when ver is absent, which ends in the code -1 result
            // at the bottom.
            String ver = handshake.getString("ver");

            int version = 0;
            try {
                // A non-numeric ver such as "1.0" makes parseInt throw, giving code -2.
                version = Integer.parseInt(ver);
            } catch (NumberFormatException e) {
                return new ErrorInfo(TAG, String.format("Handshake version is not a valid integer, %s", ver), -2);
            }

            int maxSupportedVersion = Integer.parseInt(HANDSHAKE_SUPPORTED_VERSION);

            // Only versions above the supported one are refused: ver "2" gives 2 > 1 and code -3,
            // while "1" or "0" pass.
            if (version > maxSupportedVersion) {
                return new ErrorInfo(TAG, String.format("Handshake response did not contain a compatible version. Received version, %d and expected max version of %s", version, HANDSHAKE_SUPPORTED_VERSION), -3);
            }

            JSONObject playlistServer = handshake.optJSONObject("playlistServer");
            String configProviderClass = JsonHelper.getStringOrNull(playlistServer, "name");
            // The names orange and green, in any letter case, are replaced by one fixed provider
            // class name; any other name is stored as given.
            if ("orange".equalsIgnoreCase(configProviderClass) || "green".equalsIgnoreCase(configProviderClass)) {
                configProviderClass = "com.yahoo.ads.yahoosspwaterfallprovider.YahooSSPWaterfallProvider";
            }
            setConfig(coreConfig, "waterfallProviderClass", configProviderClass);
            setConfig(coreConfig, "waterfallProviderBaseUrl", JsonHelper.getStringOrNull(playlistServer, "baseUrl"));

            // Reply field names often differ from configuration keys, e.g. ttl becomes
            // configurationProviderRefreshInterval, geoIpCheckTtl becomes
            // locationRequiresConsentTtl and moatEnabled becomes omsdkEnabled, so trace a setting
            // by its reply name.
            setConfig(coreConfig, "enableBackgroundAdRequest", JsonHelper.getBooleanOrNull(handshake, "enableBgAdRequest"));
            setConfig(sspConfig, "reportingBaseUrl", JsonHelper.getStringOrNull(handshake, "rptBaseUrl"));
            setConfig(coreSdkConfig, "geoIpCheckUrl", JsonHelper.getStringOrNull(handshake, "geoIpCheckUrl"));
            setConfig(coreSdkConfig, "locationRequiresConsentTtl", JsonHelper.getIntegerOrNull(handshake, "geoIpCheckTtl"));
            setConfig(coreSdkConfig, "geoIpCheckCacheTtl", JsonHelper.getLongOrNull(handshake, "geoIpCheckCacheTtl"));
            setConfig(coreSdkConfig, "flurryPublisherPassthroughTtl", JsonHelper.getIntegerOrNull(handshake, "flurryPublisherPassthroughTtl"));
            setConfig(flurryConfig, "flurryApiKey", JsonHelper.getStringOrNull(handshake, "androidFlurryApiKey"));
            setConfig(coreSdkConfig, "sdkEnabled", JsonHelper.getBooleanOrNull(handshake, "sdkEnabled"));
            setConfig(coreSdkConfig, "configurationProviderRefreshInterval", JsonHelper.getIntegerOrNull(handshake, "ttl"));
            // Stores the version as the original string, not the parsed int.
            setConfig(sspConfig, "version", ver);

            setConfig(interstitialConfig, "interstitialAdExpirationTimeout", JsonHelper.getIntegerOrNull(handshake, "instlExpDur"));
            setConfig(nativeConfig, "nativeAdExpirationTimeout", JsonHelper.getIntegerOrNull(handshake, "nativeExpDur"));
            setConfig(inlineConfig, "inlineAdExpirationTimeout", JsonHelper.getIntegerOrNull(handshake, "inlineExpDur"));
            setConfig(inlineConfig, "minInlineRefreshInterval", JsonHelper.getIntegerOrNull(handshake, "minInlineRefresh"));

            // One reply value feeds both the inline and the native groups, as does
            // minImpressionDuration below.
            Integer minImpressionViewabilityPercent = JsonHelper.getIntegerOrNull(handshake, "minImpressionViewabilityPercent");
            setConfig(inlineConfig, "minImpressionViewabilityPercent", minImpressionViewabilityPercent);
            setConfig(nativeConfig, "minImpressionViewabilityPercent", minImpressionViewabilityPercent);

            Integer minImpressionDuration = JsonHelper.getIntegerOrNull(handshake, "minImpressionDuration");
            setConfig(inlineConfig, "minImpressionDuration", minImpressionDuration);
            setConfig(nativeConfig, "minImpressionDuration", minImpressionDuration);

            setConfig(sspConfig, "reportingBatchFrequency", JsonHelper.getIntegerOrNull(handshake, "rptFreq"));
            setConfig(sspConfig, "reportingBatchSize", JsonHelper.getIntegerOrNull(handshake, "rptBatchSize"));

            setConfig(inlineConfig, "inlineAdRequestTimeout", JsonHelper.getIntegerOrNull(handshake, "inlineTmax"));
            setConfig(interstitialConfig, "interstitialAdRequestTimeout", JsonHelper.getIntegerOrNull(handshake, "instlTmax"));
            setConfig(nativeConfig, "nativeAdRequestTimeout", JsonHelper.getIntegerOrNull(handshake, "nativeTmax"));
            setConfig(nativeConfig, "nativeAdComponentsTimeout", JsonHelper.getIntegerOrNull(handshake, "nativeComponentsTmax"));

            // The same key, cacheReplenishmentThreshold, is written in three groups from three
            // different reply fields.
            setConfig(inlineConfig, "cacheReplenishmentThreshold", JsonHelper.getIntegerOrNull(handshake, "inlineCacheReplenishmentThreshold"));
            setConfig(interstitialConfig, "cacheReplenishmentThreshold", JsonHelper.getIntegerOrNull(handshake, "interstitialCacheReplenishmentThreshold"));
            setConfig(nativeConfig, "cacheReplenishmentThreshold", JsonHelper.getIntegerOrNull(handshake, "nativeCacheReplenishmentThreshold"));

            setConfig(sspConfig, "clientMediationRequestTimeout", JsonHelper.getIntegerOrNull(handshake, "clientAdTmax"));
            setConfig(sspConfig, "serverMediationRequestTimeout", JsonHelper.getIntegerOrNull(handshake, "serverAdTmax"));
            setConfig(sspConfig, "exchangeRequestTimeout", JsonHelper.getIntegerOrNull(handshake, "exTmax"));

            setConfig(vastConfig, "vastSkipRule", JsonHelper.getStringOrNull(handshake, "vastSkipRule"));
            setConfig(vastConfig, "vastSkipOffsetMax", JsonHelper.getIntegerOrNull(handshake, "vastSkipOffsetMax"));
            setConfig(vastConfig, "vastSkipOffsetMin", JsonHelper.getIntegerOrNull(handshake, "vastSkipOffsetMin"));

            setConfig(sspConfig, "config", JsonHelper.getStringOrNull(handshake, "config"));

            setConfig(omsdkConfig, "omsdkEnabled", JsonHelper.getBooleanOrNull(handshake, "moatEnabled"));
            setConfig(coreConfig, "autoPlayAudioEnabled", JsonHelper.getBooleanOrNull(handshake, "autoPlayAudioEnabled"));

            // The vpaid settings sit in a nested object; optJSONObject returns null when it is
            // missing instead of throwing.
            JSONObject vpaid = handshake.optJSONObject("vpaid");
            setConfig(vpaidConfig, "vpaidStartAdTimeout", JsonHelper.getIntegerOrNull(vpaid, "startAdTimeout"));
            setConfig(vpaidConfig, "vpaidSkipAdTimeout", JsonHelper.getIntegerOrNull(vpaid, "skipAdTimeout"));
            setConfig(vpaidConfig, "vpaidAdUnitTimeout", JsonHelper.getIntegerOrNull(vpaid, "adUnitTimeout"));
            setConfig(vpaidConfig, "vpaidHtmlEndCardTimeout", JsonHelper.getIntegerOrNull(vpaid, "htmlEndCardTimeout"));
            setConfig(vpaidConfig, "vpaidMaxBackButtonDelay", JsonHelper.getIntegerOrNull(vpaid, "maxBackButtonDelay"));

            JSONObject plugins = handshake.optJSONObject("plugins");
            // plugins is optional; without it the recommends setting is not written at all, unlike
            // the other fields.
            if (plugins != null) {
                JSONObject recommends = plugins.optJSONObject(PLUGIN_ID_KEY + "recommendscontrol");
                setConfig(recommendsConfig, "readmoJavaScriptUrl", JsonHelper.getStringOrNull(recommends, "readmoJavaScriptUrl"));
            }

            LOG.a("Handshake successfully parsed");

            return null;
        } catch (JSONException e) {
            LOG.b("An error occurred parsing the handshake", e);

            return new ErrorInfo(TAG, "An error occurred parsing the handshake response", -1);
        }
    }

    /**
     * Returns the saved text, or null when the file is missing or cannot be read; the stream, if
     * it was opened, is closed in every case.
     */
    public String loadHandshakeFile() {
        LOG.a("Loading handshake file");
        FileInputStream in = null;
        String data = null;

        try {
            File handshakeFile = new File(filesDir, HANDSHAKE_FILENAME);
            in = new FileInputStream(handshakeFile);
            data = IoUtils.readString(in, "UTF-8");
        } catch (FileNotFoundException e) {
            LOG.h(String.format("Saved handshake '%s' does not exists", HANDSHAKE_FILENAME));
        } catch (IOException e) {
            LOG.d(String.format("Could not read handshake '%s", HANDSHAKE_FILENAME), e);
        } finally {
            IoUtils.closeQuietly(in);
        }

        return data;
    }

    /**
     * Overwrites any earlier file with the given text; write failures are only logged, so the
     * caller cannot tell whether the save worked.
     */
    public final void writeHandshakeFile(String data) {
        LOG.a("Saving handshake file");
        FileOutputStream out = null;

        try {
            // Creates the directory first, since FileOutputStream fails when the parent directory
            // does not exist.
            filesDir.mkdirs();
            File handshakeFile = new File(filesDir, HANDSHAKE_FILENAME);
            out = new FileOutputStream(handshakeFile);
            IoUtils.writeString(out, data);
        } catch (IOException e) {
            LOG.d("Could not write handshake " + HANDSHAKE_FILENAME, e);
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Re-applies the last saved reply to configuration without a network call; the parse result is
     * ignored, inProgress and attempts are untouched, and nothing happens when no file exists.
     */
    public void restoreHandshake() {
        String data = loadHandshakeFile();
        if (data != null) {
            LOG.a("Restoring from saved handshake file");
            parseHandshake(data);
        }
    }

    /**
     * Reads handshakeBaseUrl from the ssp group, passing the built-in base URL as the default.
     */
    public static String getHandshakeBaseUrl() {
        return Configuration.getString(sspConfig.name, "handshakeBaseUrl", DEFAULT_HANDSHAKE_BASE_URL);
    }

    public static boolean isConfigProviderEnabled() {
        return Configuration.b(sspConfig.name, "configProviderEnabled", true);
    }

    /**
     * Returns true only when the Configuration call on the ssp group's name and key returns true;
     * a false result or any exception is logged and yields false.
     */
    public boolean protectDomain() {
        try {
            if (Configuration.j(sspConfig.name, sspConfig.key)) {
                return true;
            } else {
                LOG.c(String.format("An error occurred while attempting to protect the domain '%s'.", sspConfig.name));
            }
        } catch (Exception e) {
            LOG.d(String.format("An exception occurred while attempting to protect the domain '%s'.", sspConfig.name), e);
        }

        return false;
    }

    /**
     * A fixed pair of configuration domain name and optional key; the key is null for most groups.
     */
    public static class ConfigGroup {
        public final String name;
        public final String key;

        public ConfigGroup(String name, String key) {
            this.name = name;
            this.key = key;
        }
    }
}

// Stand-in for the Yahoo Mobile SDK (YAS) YASAds entry point (not served by any registry): the SDK info, the
// per-network privacy data and consents the app registers, the global request metadata, and the values the SDK
// keeps in its configuration (IP-in-scope flag, Flurry publisher segmentation data).
package com.yahoo.ads;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class YASAds {
    private static final SDKInfo sdkInfo = new SDKInfo("1.4.0", "YAS-android-1.4.0");
    private static final Map<String, JSONObject> privacyData = new ConcurrentHashMap<>();
    private static final Map<String, Object> consents = new ConcurrentHashMap<>();
    private static volatile RequestMetadata requestMetadata;

    private YASAds() {
    }

    public static SDKInfo getSDKInfo() {
        return sdkInfo;
    }

    /** Registers (or, with null, removes) a network's publisher privacy data. */
    public static void addPrivacyData(String network, JSONObject data) {
        if (data == null) {
            privacyData.remove(network);
        } else {
            privacyData.put(network, data);
        }
    }

    /** Every network's privacy data. */
    public static Iterable<NetworkPrivacy> o() {
        List<NetworkPrivacy> list = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : privacyData.entrySet()) {
            list.add(new NetworkPrivacy(e.getKey(), e.getValue()));
        }
        return list;
    }

    /** Registers (or, with null, removes) a consent by type ("gdpr" holds a GdprConsent, "ccpa" a CcpaConsent). */
    public static void addConsent(String type, Object consent) {
        if (consent == null) {
            consents.remove(type);
        } else {
            consents.put(type, consent);
        }
    }

    /** The consent of a type, or null. */
    public static Object n(String type) {
        return consents.get(type);
    }

    /** Whether the device IP is in GDPR scope, as the geo check stored it, or null when unknown. */
    public static Object r() {
        return Configuration.c("com.yahoo.ads.core", "locationRequiresConsent");
    }

    /** The Flurry publisher segmentation data kept in configuration, or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> w() {
        Object data = Configuration.c("com.yahoo.ads.flurry.analytics", "flurryPublisherDataKey");
        return data instanceof Map ? (Map<String, String>) data : null;
    }

    public static void setRequestMetadata(RequestMetadata metadata) {
        requestMetadata = metadata;
    }

    /** The global request metadata, or null. */
    public static RequestMetadata y() {
        return requestMetadata;
    }

    /** version: the core version; getEditionId(): the edition id. */
    public static final class SDKInfo {
        public final String version;
        private final String editionId;

        SDKInfo(String coreVersion, String editionId) {
            this.version = coreVersion;
            this.editionId = editionId;
        }

        public String getEditionId() {
            return editionId;
        }
    }

    /** One network's privacy data: a() is the network id, b() its data. */
    public static final class NetworkPrivacy {
        private final String network;
        private final JSONObject data;

        NetworkPrivacy(String network, JSONObject data) {
            this.network = network;
            this.data = data;
        }

        public String a() {
            return network;
        }

        public JSONObject b() {
            return data;
        }
    }
}

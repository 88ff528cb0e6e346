// Stand-in for the Yahoo Mobile SDK (YAS) com.yahoo.ads.Configuration (not served by any registry; members other
// than getString keep the short names the code calls): an in-process store of values per (domain, key). A domain can
// be protected with a key; after that only writes carrying the same key are accepted. Every accepted change is
// published on the event bus as "com.yahoo.ads.configuration.change" with an a_2 (domain, key, value).
package com.yahoo.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Configuration {
    private static final Map<String, Map<String, Object>> values = new ConcurrentHashMap<>();
    private static final Map<String, String> domainKeys = new ConcurrentHashMap<>();

    private Configuration() {
    }

    /** The stored value, or null. */
    public static Object c(String domain, String key) {
        Map<String, Object> domainValues = values.get(domain);
        return domainValues == null ? null : domainValues.get(key);
    }

    /** getBoolean */
    public static boolean b(String domain, String key, boolean defaultValue) {
        Object value = c(domain, key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** getInt */
    public static int d(String domain, String key, int defaultValue) {
        Object value = c(domain, key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public static String getString(String domain, String key, String defaultValue) {
        Object value = c(domain, key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** set: stores the value (null removes it); refused when the domain is protected by another key. */
    public static boolean l(Object value, String domain, String key, String domainKey) {
        if (domain == null || key == null) {
            return false;
        }
        String protectKey = domainKeys.get(domain);
        if (protectKey != null && !protectKey.equals(domainKey)) {
            return false;
        }
        Map<String, Object> domainValues = values.computeIfAbsent(domain, d -> new ConcurrentHashMap<>());
        Object old = value == null ? domainValues.remove(key) : domainValues.put(key, value);
        if (old == null ? value != null : !old.equals(value)) {
            q9.c_2.e("com.yahoo.ads.configuration.change", new a_2(domain, key, value));
        }
        return true;
    }

    /** setObject: the same store, for values of any type. */
    public static boolean o(Object value, String domain, String key, String domainKey) {
        return l(value, domain, key, domainKey);
    }

    /** protectDomain: true when the domain is now protected by this key (or already was). */
    public static synchronized boolean j(String domain, String domainKey) {
        if (domain == null || domainKey == null) {
            return false;
        }
        String current = domainKeys.get(domain);
        if (current == null) {
            domainKeys.put(domain, domainKey);
            return true;
        }
        return current.equals(domainKey);
    }

    /** ConfigurationChangeEvent */
    public static final class a_2 {
        public final String a;
        public final String b;
        public final Object c;

        public a_2(String domain, String key, Object value) {
            this.a = domain;
            this.b = key;
            this.c = value;
        }
    }
}

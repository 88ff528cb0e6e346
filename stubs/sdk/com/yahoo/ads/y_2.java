// Stand-in for the Yahoo Mobile SDK (YAS) GDPR consent (obfuscated there as com.yahoo.ads.y_2; not served by any
// registry): holds the IAB consent string.
package com.yahoo.ads;

public final class y_2 {
    private final String consent;

    public y_2(String consent) {
        this.consent = consent;
    }

    public String c() {
        return consent;
    }
}

// Stand-in for the Yahoo Mobile SDK (YAS) GDPR consent, com.yahoo.ads.GdprConsent (not served by any registry):
// holds the IAB consent string.
package com.yahoo.ads;

public final class GdprConsent {
    private final String consent;

    public GdprConsent(String consent) {
        this.consent = consent;
    }

    public String c() {
        return consent;
    }
}

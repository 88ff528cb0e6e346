// Stand-in for the Yahoo Mobile SDK (YAS) CCPA consent, com.yahoo.ads.CcpaConsent (not served by any registry):
// holds the US privacy string.
package com.yahoo.ads;

public final class CcpaConsent {
    private final String consent;

    public CcpaConsent(String consent) {
        this.consent = consent;
    }

    public String c() {
        return consent;
    }
}

// Stand-in for the Yahoo Mobile SDK (YAS) CCPA consent (obfuscated there as com.yahoo.ads.j_2; not served by any
// registry): holds the US privacy string.
package com.yahoo.ads;

public final class j_2 {
    private final String consent;

    public j_2(String consent) {
        this.consent = consent;
    }

    public String c() {
        return consent;
    }
}

// Stand-in for the Yahoo Mobile SDK (YAS) ConfigurationProvider interface (obfuscated there as com.yahoo.ads.o_2;
// not served by any registry).
package com.yahoo.ads;

public interface o_2 {
    /** Starts an update; the listener gets a null error on success. */
    void a(a_2 listener);

    String getId();

    interface a_2 {
        void a(o_2 provider, ErrorInfo error);
    }
}

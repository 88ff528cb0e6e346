// Stand-in for the Yahoo Mobile SDK (YAS) marker interface for ad components (obfuscated there as
// com.yahoo.ads.b_2; not served by any registry).
package com.yahoo.ads;

public interface b_2 {
}

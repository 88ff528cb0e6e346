// Stand-in for the Yahoo Mobile SDK (YAS) ErrorInfo (obfuscated there as com.yahoo.ads.x_2; not served by any
// registry): who reported an error, its description and its code.
package com.yahoo.ads;

public class x_2 {
    public final String a;
    public final String b;
    public final int c;

    public x_2(String who, String description, int errorCode) {
        this.a = who;
        this.b = description;
        this.c = errorCode;
    }

    @Override
    public String toString() {
        return "ErrorInfo{who='" + a + "', description='" + b + "', errorCode=" + c + "}";
    }
}

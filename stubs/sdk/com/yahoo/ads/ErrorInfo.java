// Stand-in for the Yahoo Mobile SDK (YAS) com.yahoo.ads.ErrorInfo (not served by any registry): who reported an error,
// its description and its code.
package com.yahoo.ads;

public class ErrorInfo {
    public final String a;
    public final String b;
    public final int c;

    public ErrorInfo(String who, String description, int errorCode) {
        this.a = who;
        this.b = description;
        this.c = errorCode;
    }

    @Override
    public String toString() {
        return "ErrorInfo{who='" + a + "', description='" + b + "', errorCode=" + c + "}";
    }
}

// Stand-in for the Yahoo Mobile SDK (YAS) com.yahoo.ads.Logger (the SDK is not served by any registry; its members
// keep the short names the code calls). Writes to android.util.Log under the owning class's simple name, filtered by
// one SDK-wide log level (Log.INFO by default, as in the SDK).
package com.yahoo.ads;

import android.util.Log;

public final class Logger {
    private static volatile int logLevel = Log.INFO;
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /** The logger for a class (getInstance). */
    public static Logger f(Class<?> clazz) {
        return new Logger("YAS-" + clazz.getSimpleName());
    }

    /** Whether messages at this level are logged (isLogLevelEnabled). */
    public static boolean j(int level) {
        return level >= logLevel;
    }

    /** The current SDK log level (getLogLevel). */
    public static int g() {
        return logLevel;
    }

    /** The name of a log level (logLevelToString). */
    public static String n(int level) {
        switch (level) {
            case Log.VERBOSE: return "VERBOSE";
            case Log.DEBUG: return "DEBUG";
            case Log.INFO: return "INFO";
            case Log.WARN: return "WARN";
            case Log.ERROR: return "ERROR";
            case Log.ASSERT: return "ASSERT";
            default: return "UNKNOWN";
        }
    }

    /** debug */
    public void a(String message) {
        if (j(Log.DEBUG)) Log.d(tag, message);
    }

    /** debug with a throwable */
    public void b(String message, Throwable t) {
        if (j(Log.DEBUG)) Log.d(tag, message, t);
    }

    /** error */
    public void c(String message) {
        if (j(Log.ERROR)) Log.e(tag, message);
    }

    /** error with a throwable */
    public void d(String message, Throwable t) {
        if (j(Log.ERROR)) Log.e(tag, message, t);
    }

    /** info */
    public void h(String message) {
        if (j(Log.INFO)) Log.i(tag, message);
    }

    /** warn */
    public void p(String message) {
        if (j(Log.WARN)) Log.w(tag, message);
    }

    /** The event published when the log level changes; a is the new level. */
    public static final class a_2 {
        public final int a;

        public a_2(int level) {
            this.a = level;
        }
    }
}

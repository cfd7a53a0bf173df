package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.util.Log;

/**
 * Writes SDK messages to logcat under SdkInfo's tag, when SdkInfo's log level lets them through
 * (a level of 0 turns logging off).
 */
public final class Logger {
    private Logger() {
    }

    public static void i(String message) {
        println(Log.INFO, message);
    }

    public static void w(String message) {
        println(Log.WARN, message);
    }

    public static void e(String message) {
        println(Log.ERROR, message);
    }

    static void println(int priority, String message) {
        SdkInfo info = SdkInfo.INSTANCE;
        if (priority >= info.getLogLevel() && info.getLogLevel() != 0) {
            Log.println(priority, info.getTag(), message);
        }
    }
}

/*
 * Singleton holding a settable log level that starts at 0, and a fixed log tag; both are static,
 * so every caller shares the same values.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class SdkInfo {
    public static final SdkInfo INSTANCE = new SdkInfo();
    private static int logLevel;
    private static String tag = "StepInsideSDK";

    private SdkInfo() {
    }

    public final int getLogLevel() {
        return logLevel;
    }

    public final void setLogLevel(int logLevel) {
        SdkInfo.logLevel = logLevel;
    }

    public final String getTag() {
        return tag;
    }
}

/*
 * Provides the SDK version string and a version-info object built from it, both fixed by the
 * static initializer.
 */
package com.sellaren.stepinside.sdk.internal;

/**
 * Holds the version of the SDK.
 */
public final class SdkVersion {

    public static final SdkVersion INSTANCE;

    private static String version = "5.6.3";
    private static final com.sellaren.stepinside.sdk.internal.obfuscated.SdkVersion versionInfo;

    private SdkVersion() {}

    public static final com.sellaren.stepinside.sdk.internal.obfuscated.SdkVersion getVersionInfo() {
        return versionInfo;
    }

    public static final String getVersion() {
        return version;
    }

    static {
        // The version is assigned again before versionInfo is built from it, so the two always
        // match.
        version = "5.6.3";
        INSTANCE = new SdkVersion();
        versionInfo = new com.sellaren.stepinside.sdk.internal.obfuscated.SdkVersion(version);
    }
}

package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.VersionInfo;

/**
 * Holds the version of the SDK.
 */
public final class SdkVersion {

    public static final SdkVersion INSTANCE;

    private static String version = "5.6.3";
    private static final VersionInfo versionInfo;

    private SdkVersion() {}

    public static final VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public final String getVersion() {
        return version;
    }

    static {
        // Static initializers run in textual order, so version is set before VersionInfo is built
        // from it.
        version = "5.6.3";
        INSTANCE = new SdkVersion();
        versionInfo = new VersionInfo(version);
    }
}

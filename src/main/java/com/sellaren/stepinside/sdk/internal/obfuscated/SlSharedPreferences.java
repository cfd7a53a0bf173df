package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Values the SDK keeps across starts: the device id and the SDK version the cached maps were
 * downloaded with.
 */
public interface SlSharedPreferences {
    String getDeviceId();

    /** Null until a version has been stored. */
    SdkVersion getSdkVersion();

    void setSdkVersion(SdkVersion sdkVersion);
}

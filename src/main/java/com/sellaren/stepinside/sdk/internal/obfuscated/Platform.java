package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The operating system a device runs.
 */
public enum Platform {
    ANDROID
}

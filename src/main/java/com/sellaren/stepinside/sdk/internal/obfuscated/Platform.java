package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The operating system a client or sensor status comes from.
 */
public enum Platform {
    ANDROID
}

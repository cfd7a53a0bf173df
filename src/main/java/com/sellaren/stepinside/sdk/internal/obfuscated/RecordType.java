package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The kind of a typed log record.
 */
public enum RecordType {
    ANDROID_WIFI_SCAN
}

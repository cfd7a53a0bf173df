package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * How far back radios seen in earlier scans still count for a scan window.
 */
public interface ScanWindowConfig {
    double getMaxAgeSeconds();
}

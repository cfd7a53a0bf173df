/*
 * Fixed set of three log data types, including UNDEFINED.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum LogDataType {
    LOGGED_SCANS,
    RAW_MEASUREMENTS,
    UNDEFINED
}

/*
 * Fixed set of five log data path modes, including UNDEFINED.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum LogDataPathMode {
    LOGDATA_SUBPATH_DEFAULT_TO_BASE,
    LOGDATA_SUBPATH,
    MAP_BASE,
    SPECIFIED,
    UNDEFINED
}

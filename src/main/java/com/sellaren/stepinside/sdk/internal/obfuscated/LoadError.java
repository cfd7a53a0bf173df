package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Why the geo messenger's DataLoader could not load its data.
 */
public enum LoadError {
    FAILED_SERVER_COMMUNICATION,
    MISSING_INTERNET_CONNECTION,
    LOCATION_MANAGER_NOT_LOADED,
    UNKNOWN
}

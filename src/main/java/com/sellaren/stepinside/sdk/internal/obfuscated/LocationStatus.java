package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * How sure the navigation filter is of its location.
 */
public enum LocationStatus {
    CONFIRMED,
    UNCONFIRMED,
    NO_LOCATION_AVAILABLE
}

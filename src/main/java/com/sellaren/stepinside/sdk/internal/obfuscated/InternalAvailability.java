package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Whether a location is available, before it is turned into the public LocationAvailability.
 */
public enum InternalAvailability {
    AVAILABLE,
    NOT_AVAILABLE
}

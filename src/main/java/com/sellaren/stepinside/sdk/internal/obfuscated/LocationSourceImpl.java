package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The tag of locations that the map-based positioning engine computes.
 */
public final class LocationSourceImpl implements InternalLocationSource {
    @Override
    public String toString() {
        return "LocationSourceImpl";
    }
}

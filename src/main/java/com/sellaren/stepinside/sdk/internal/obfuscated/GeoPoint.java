package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A point on the earth: latitude and longitude in degrees.
 */
public interface GeoPoint {
    double getLatitude();

    double getLongitude();
}

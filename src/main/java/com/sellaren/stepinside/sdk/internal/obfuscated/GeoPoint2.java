package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A plain latitude/longitude pair in degrees, with no floor.
 */
public final class GeoPoint2 implements GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "GeoPoint2{" + latitude + ", " + longitude + "}";
    }
}

/*
 * Holds an immutable position of a network point. Only latitude and longitude are reachable
 * through GeoPoint, while altitude and floor need the concrete type.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A network point's position: WGS84 latitude and longitude in degrees, altitude in metres and
 * the floor.
 */
public final class Coordinates implements GeoPoint {
    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final FloorLevel floorLevel;

    /**
     * Stores the values as given, with no range check. The class does not override equals or
     * hashCode, so two instances compare by identity.
     */
    public Coordinates(double latitude, double longitude, double altitude, FloorLevel floorLevel) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.floorLevel = floorLevel;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public FloorLevel getFloorLevel() {
        return floorLevel;
    }
}

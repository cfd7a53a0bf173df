package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A network point's position: WGS84 latitude and longitude in degrees, altitude in metres and
 * the floor.
 */
public final class Coordinates {
    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final FloorLevel floorLevel;

    public Coordinates(double latitude, double longitude, double altitude, FloorLevel floorLevel) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.floorLevel = floorLevel;
    }

    public double getLatitude() {
        return latitude;
    }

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

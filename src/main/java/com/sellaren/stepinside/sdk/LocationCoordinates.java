package com.sellaren.stepinside.sdk;

/**
 * A position in degrees, with its floor or null when the floor is unknown.
 */
public final class LocationCoordinates {
    private final double latitude;
    private final double longitude;
    private final FloorId floorId;

    public LocationCoordinates(double latitude, double longitude, FloorId floorId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floorId = floorId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public FloorId getFloorId() {
        return floorId;
    }
}

/*
 * Immutable position fix that bundles latitude, longitude and floor into one LocationCoordinates
 * and keeps accuracy, source and timestamp beside it.
 */
package com.sellaren.stepinside.sdk;

import java.util.Date;

/**
 * A position fix. The floor may be null, and the accuracy is in meters.
 */
public final class Location {
    private final LocationCoordinates coordinates;
    private final double accuracy;
    private final LocationSource source;
    private final Date timestamp;

    public Location(double latitude, double longitude, FloorId floorId, double accuracy,
                    LocationSource source, Date timestamp) {
        // Built once here, so getCoordinates returns this same instance on every call.
        this.coordinates = new LocationCoordinates(latitude, longitude, floorId);
        this.accuracy = accuracy;
        this.source = source;
        this.timestamp = timestamp;
    }

    public LocationCoordinates getCoordinates() {
        return coordinates;
    }

    /**
     * Delegates to the coordinates, so the floor is stored once and both getters always agree.
     */
    public FloorId getFloorId() {
        return coordinates.getFloorId();
    }

    public double getAccuracy() {
        return accuracy;
    }

    public LocationSource getSource() {
        return source;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}

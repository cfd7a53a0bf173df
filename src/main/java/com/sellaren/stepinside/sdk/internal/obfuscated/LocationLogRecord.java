/*
 * Holds one location as handed to listeners, together with its position and heading accuracies,
 * status, nav filter status, motion type and availability, and prints them for the log; the
 * capture time is kept by the superclass.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A location handed to listeners with its accuracies, status and motion type, as logged.
 */
public final class LocationLogRecord extends PositioningLogRecord {
    private final Coordinate3D location;
    private final double positionAccuracy;
    private final double headingAccuracy;
    private final LocationStatus status;
    private final NavFilterStatus navFilterStatus;
    private final MotionType motionType;
    private final InternalAvailability availability;

    public LocationLogRecord(LogRecordTime time, Coordinate3D location, double positionAccuracy, double headingAccuracy, LocationStatus status, NavFilterStatus navFilterStatus, MotionType motionType, InternalAvailability availability) {
        super(time);
        this.location = location;
        this.positionAccuracy = positionAccuracy;
        this.headingAccuracy = headingAccuracy;
        this.status = status;
        this.navFilterStatus = navFilterStatus;
        this.motionType = motionType;
        this.availability = availability;
    }

    @Override
    public String toString() {
        // Values are printed without labels, in constructor order after the time, so a log reader
        // tells position from heading accuracy only by place.
        return "LocationLogRecord[" + getTime() + ": " + location + ", " + positionAccuracy + ", " + headingAccuracy + ", " + status + ", " + navFilterStatus + ", " + motionType + ", " + availability + "]";
    }
}

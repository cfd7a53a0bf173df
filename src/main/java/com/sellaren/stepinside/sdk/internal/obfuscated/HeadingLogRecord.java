/*
 * Stores one heading in degrees with its log time, kept by PositioningLogRecord, and prints them
 * as HeadingLogRecord[time: heading].
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The heading (degrees) handed to listeners, as logged.
 */
public final class HeadingLogRecord extends PositioningLogRecord {
    private final double heading;

    public HeadingLogRecord(LogRecordTime time, double heading) {
        super(time);
        this.heading = heading;
    }

    @Override
    public String toString() {
        return "HeadingLogRecord[" + getTime() + ": " + heading + "]";
    }
}

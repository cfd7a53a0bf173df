/*
 * Pairs a HeadingEstimate with the log time that PositioningLogRecord keeps, and prints both as
 * HeadingEstimateLogRecord[time: estimate], using the estimate's own toString for the value.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A heading estimate of the motion sensors, as logged.
 */
public final class HeadingEstimateLogRecord extends PositioningLogRecord {
    private final HeadingEstimate headingEstimate;

    public HeadingEstimateLogRecord(LogRecordTime time, HeadingEstimate headingEstimate) {
        super(time);
        this.headingEstimate = headingEstimate;
    }

    @Override
    public String toString() {
        return "HeadingEstimateLogRecord[" + getTime() + ": " + headingEstimate + "]";
    }
}

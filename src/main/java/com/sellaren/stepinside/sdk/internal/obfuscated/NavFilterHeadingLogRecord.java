/*
 * Pairs a log time with one nav filter heading estimate; toString takes the heading's text from
 * the estimate's own toString.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A heading estimate of the nav filter, as logged.
 */
public final class NavFilterHeadingLogRecord extends PositioningLogRecord {
    private final NavFilterHeadingEstimate navFilterHeadingEstimate;

    public NavFilterHeadingLogRecord(LogRecordTime time, NavFilterHeadingEstimate navFilterHeadingEstimate) {
        super(time);
        this.navFilterHeadingEstimate = navFilterHeadingEstimate;
    }

    @Override
    public String toString() {
        // A record holding a default-constructed estimate prints heading=0.0 here.
        return "NavFilterHeadingLogRecord[" + getTime() + ": " + navFilterHeadingEstimate + "]";
    }
}

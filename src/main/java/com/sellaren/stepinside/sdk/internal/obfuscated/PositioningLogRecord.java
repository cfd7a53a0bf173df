package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A positioning event stamped with the time it was logged.
 */
public abstract class PositioningLogRecord {
    private final LogRecordTime time;

    protected PositioningLogRecord(LogRecordTime time) {
        this.time = time;
    }

    public LogRecordTime getTime() {
        return time;
    }
}

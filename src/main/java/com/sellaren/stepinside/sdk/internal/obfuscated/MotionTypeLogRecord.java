/*
 * Holds one detected motion type together with its log time from PositioningLogRecord; toString is
 * its only behaviour and prints both.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A change of the detected motion type, as logged.
 */
public final class MotionTypeLogRecord extends PositioningLogRecord {
    private final MotionType motionType;

    public MotionTypeLogRecord(LogRecordTime time, MotionType motionType) {
        super(time);
        this.motionType = motionType;
    }

    @Override
    public String toString() {
        return "MotionTypeLogRecord[" + getTime() + ": " + motionType + "]";
    }
}

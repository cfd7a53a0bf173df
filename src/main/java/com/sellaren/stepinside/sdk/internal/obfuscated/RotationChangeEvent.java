package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A change of the display rotation; the value is the Surface.ROTATION_* constant.
 */
public final class RotationChangeEvent extends SensorData {
    public RotationChangeEvent(LogRecordTime time, long timestamp, int rotation) {
        super(time, timestamp, rotation);
    }
}

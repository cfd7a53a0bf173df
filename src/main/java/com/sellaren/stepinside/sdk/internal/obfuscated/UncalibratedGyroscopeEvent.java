package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Raw uncalibrated gyroscope reading in rad/s: the three rates, then the three estimated drifts.
 */
public final class UncalibratedGyroscopeEvent extends SensorData {
    public UncalibratedGyroscopeEvent(LogRecordTime time, long timestamp, float x, float y, float z, float driftX, float driftY, float driftZ) {
        super(time, timestamp, x, y, z, driftX, driftY, driftZ);
    }
}

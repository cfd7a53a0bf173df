package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Raw gyroscope reading in rad/s, device axes.
 */
public final class GyroscopeEvent extends SensorData implements RawGyroMeasurement {
    public GyroscopeEvent(LogRecordTime time, long timestamp, float x, float y, float z) {
        super(time, timestamp, x, y, z);
    }
}

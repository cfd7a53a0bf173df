package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Raw magnetometer reading in µT, device axes.
 */
public final class MagneticFieldEvent extends SensorData implements RawMagneticFieldMeasurement {
    public MagneticFieldEvent(LogRecordTime time, long timestamp, float x, float y, float z) {
        super(time, timestamp, x, y, z);
    }

    /**
     * The reading's timestamp counted from the given reference time.
     */
    @Override
    public long convertTime(long time) {
        return getTimestamp() - time;
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Raw accelerometer reading in m/s², device axes.
 */
public final class AccelerometerEvent extends SensorData implements RawAccelerometerMeasurement {
    public AccelerometerEvent(LogRecordTime time, long timestamp, float x, float y, float z) {
        super(time, timestamp, x, y, z);
    }

    /**
     * A new vector on each call, so rotating it leaves this reading as it was.
     */
    @Override
    public SensorVector getSensorVector() {
        Vec3 v = getVector();
        return new SensorVectorImpl(getTimestamp(), v.getX(), v.getY(), v.getZ());
    }
}

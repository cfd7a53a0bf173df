package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

/**
 * One raw sensor reading as posted on the data bus: the record time, the sensor's own timestamp in
 * nanoseconds and the reading's values. For the three-axis readings the first three values are the
 * vector (see the Point3D subtypes).
 */
public abstract class SensorData implements Located {
    private final LogRecordTime time;
    private final long timestamp;
    private final double[] values;

    protected SensorData(LogRecordTime time, long timestamp, double... values) {
        this.time = time;
        this.timestamp = timestamp;
        this.values = values;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public double[] getValues() {
        return values.clone();
    }

    public Vec3 getVector() {
        return new Vector3(values[0], values[1], values[2]);
    }

    public void setCoordinates(double[] coords) {
        System.arraycopy(coords, 0, values, 0, 3);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{time=" + time + ", timestamp=" + timestamp + ", values=" + Arrays.toString(values) + "}";
    }
}

/*
 * Stores the barometer float through SensorData; getPressure reads it back as value 0, widened to
 * double.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Raw barometer reading in hPa.
 */
public final class PressureEvent extends SensorData implements RawPressureMeasurement {
    public PressureEvent(LogRecordTime time, long timestamp, float pressure) {
        super(time, timestamp, pressure);
    }

    @Override
    public double getPressure() {
        return getValues()[0];
    }
}

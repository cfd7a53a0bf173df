package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Raw barometer reading in hPa. getSeconds is the DurationSource accessor for the reading's value.
 */
public final class PressureEvent extends SensorData implements DurationSource {
    public PressureEvent(LogRecordTime time, long timestamp, float pressure) {
        super(time, timestamp, pressure);
    }

    @Override
    public double getSeconds() {
        return getValues()[0];
    }
}

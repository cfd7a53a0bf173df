package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Raw ambient light reading in lux.
 */
public final class LightEvent extends SensorData {
    public LightEvent(LogRecordTime time, long timestamp, float lux) {
        super(time, timestamp, lux);
    }
}

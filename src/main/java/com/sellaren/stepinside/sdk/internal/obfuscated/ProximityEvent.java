package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Raw proximity reading (cm, or near/far).
 */
public final class ProximityEvent extends SensorData {
    public ProximityEvent(LogRecordTime time, long timestamp, float distance) {
        super(time, timestamp, distance);
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A measurement item that is also Sampled: one beacon reading under its key.
 */
public interface BeaconMeasurement extends MeasurementItem, Sampled {

    BeaconKey getKey();

    double getRssi();

    /**
     * A copy of this reading with the given RSSI.
     */
    BeaconMeasurement withRssi(double rssi);
}

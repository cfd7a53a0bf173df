package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A measurement item that is also Sampled, with no extra members.
 */
public interface BeaconMeasurement extends MeasurementItem, Sampled {

}

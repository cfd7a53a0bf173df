package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Told when the tracker moves to another sensor power mode.
 */
public interface TrackerListener {
    void onSensorPowerModeChanged(ActivityState sensorPowerMode);
}

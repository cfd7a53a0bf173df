package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * What the estimators are built for beyond the map and the settings: the device's sensors.
 */
public final class EstimatorEnvironment {
    private final SensorStatus sensorInfo;

    public EstimatorEnvironment(SensorStatus sensorInfo) {
        this.sensorInfo = sensorInfo;
    }

    /**
     * The step source measures altitude changes with the barometer, so it runs only on a device
     * that has one.
     */
    public CombinerSettings getCombinerSettings() {
        return new CombinerSettings(sensorInfo != null && sensorInfo.hasBarometer());
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Pose Vector    -> Gyroscope
 * GeoVector      -> Compass (magnetometer)
 * Sensor Vector  -> Accelerometer
 * Timed Value    -> Pressure
 */
public interface MeasurementListener {
    void onRotationChanged();

    void onTimedValue(TimedValue pressure);

    void onPoseVector(PoseVector gyroscope);

    void onGeoVector(GeoVector magnetic);

    void onSensorVector(SensorVector accelerometer);

    /**
     * The default onTimedValue only checks that its argument is non-null and otherwise ignores the
     * value.
     */
    final class DefaultImpls {
        public static void onTimedValue(MeasurementListener $this, TimedValue pressure) {
            Preconditions.checkNotNull(pressure, "pressure");
        }
    }
}

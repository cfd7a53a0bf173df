package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Pose Vector    -> Gyroscope
 * GeoVector      -> Compass (magnetometer)
 * Sensor Vector  -> Accelerometer
 * Timed Value    -> Pressure
 */
public interface MeasurementListener {
    void reset();

    void onPressure(TimedValue pressure);

    void onGyro(PoseVector gyroscope);

    void onMag(GeoVector magnetic);

    void onAcc(SensorVector accelerometer);

    /**
     * The default onPressure only checks that its argument is non-null and otherwise ignores the
     * value.
     */
    final class DefaultImpls {
        public static void onPressure(MeasurementListener $this, TimedValue pressure) {
            Preconditions.checkNotNull(pressure, "pressure");
        }
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Turns the gyroscope, magnetometer and accelerometer readings (already in the display's axes)
 * into the device heading and tells its HeadingListeners.
 */
public interface MotionSensorHeadingEstimator {
    void reset();

    void onGyro(PoseVector gyro);

    void onMag(GeoVector mag);

    void onAcc(SensorVector acc);

    /**
     * Adding a listener that is already added has no effect.
     */
    void addListener(HeadingListener listener);

    void removeListener(HeadingListener listener);

    /**
     * The device's latest location fix.
     */
    void setPosition(SimpleGeoPoint position);

    /**
     * Settings of the selected map; the estimate restarts with them.
     */
    void applyHeadingSettings(MotionSensorSettings settings);
}

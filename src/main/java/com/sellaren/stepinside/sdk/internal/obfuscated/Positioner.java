package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Estimates the location on one sub-map from the motion sensors, the heading and the BLE and
 * Wi-Fi scans, and reports it to its listener.
 */
public interface Positioner {
    /**
     * Drops the state built from earlier sensor readings, e.g. after the display rotated.
     */
    void reset();

    void setHeading(double heading);

    /**
     * A step or heading sample: its time, the heading and the heading's standard deviation.
     */
    void onSample(long timestamp, double heading, double stdDev);

    void setListener(PositionerListener listener);

    void setConfig(PositionerConfig config);

    void onScan(ScanSnapshot bleScan);

    void onPose(PoseVector gyro);

    void onGeoVector(GeoVector mag);

    void onSensorVector(SensorVector acc);

    void onTimedValue(TimedValue pressure);

    void onActivity(ActivityState sensorPowerMode);

    void onScanReport(ScanReport wifiScan);

    void onCoordinate(Coordinate3D coordinate) throws ConversionException;

    /**
     * Starts the estimate at a known location with the given accuracy in meters.
     */
    void onCoordinate(Coordinate3D coordinate, double accuracy) throws ConversionException;

    PositionerConfig getConfig();

    Coordinate3D getCoordinate();

    double getLocationAccuracy();

    Boolean isStarted();

    boolean isRunning();

    void stop();
}

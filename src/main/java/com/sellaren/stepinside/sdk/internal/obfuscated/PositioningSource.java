package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Read access to the current position state, plus the sensor, scan and heading inputs that it hands
 * on to the underlying positioner.
 */
public interface PositioningSource {

	Coordinate3D getLocation();

	double getHeadingEstimate();
	double getLocationAccuracy();
	LocationStatus getLocationStatus();

	boolean isNavFilterReady();

	SubMapModel getSubMap();

	SettingsBase getSettings();
	boolean isHeadingEnabled();
	RadioEnableState getRadioEnableState();
	double getStepLength();
	double getHeadingOffset();
	double getAccelerometerScale();
	boolean isPaused();
	boolean isRunning();

	PositionInfo getPositionInfo();

	boolean isLocationAvailable();
	/**
	 * True once a positioner has been built.
	 */
	boolean isStarted();
    void reset();

	void setHeading(double heading);
	void onStep(long timestamp, double heading, double stdDev);

	void onBleScan(ScanSnapshot bleScan);
	void onGyro(PoseVector gyro);
	void onMag(GeoVector mag);
	void onAcc(SensorVector acc);
	void onPressure(TimedValue pressure);
	void onSensorPowerModeChanged(ActivityState sensorPowerMode);
	void onWifiScan(ScanReport wifiScan);
	boolean hasRadio(RadioId radioId);
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Read access to the current position state, plus registration of listeners on the underlying
 * positioner.
 */
public interface PositioningSource {

	Coordinate3D getLocation();

	double getHeadingEstimate();
	double getLocationAccuracy();
	LocationStatus getLocationStatus();

	boolean isNavFilterReady();

	PositionEstimator getSubMap();

	SettingsBase getSettings();
	boolean isHeadingEnabled();
	RadioEnableState getSensorConfig();
	double getStepLength();
	double getHeadingOffset();
	double getAccelerometerScale();
	boolean isPaused();
	boolean isStable();

	PositionInfo getPositionInfo();

	boolean isLocationAvailable();
	/**
	 * True once a positioner has been built.
	 */
	boolean isStarted();
    void reset();

	void setHeading(double heading);
	void updateSensors(long timestamp, double gyroCompensation, double accelerometerScale);

	void addSensorListener(ScanSnapshot listener);
	void addStepListener(PoseVector listener);
	void addTurnListener(GeoVector listener);
	void addAreaListener(SensorVector listener);
	void addBeaconListener(TimedValue listener);
	void addGeofenceListener(ActivityState listener);
	void addZoneListener(ScanReport listener);
	boolean isInside(RadioId radioId);
}

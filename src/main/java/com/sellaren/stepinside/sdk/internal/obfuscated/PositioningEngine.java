/*
 * Runs positioning for one building map. The constructor accepts the map only if it has exactly
 * one sub map whose mapVersionId matches the building map's. It then takes the radio map if the
 * sub map has one, builds a positioner and reports ready. Sensor, scan and heading inputs go to
 * the positioner whenever one exists. The positioner's callbacks update cached heading, motion and
 * location state, which the getters return and which is relayed to the PositionListener.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

public class PositioningEngine implements PositioningSource {
	private final PositionListener callback;
	/**
	 * The settings object passed in, used live; each positioner rebuild restores it from
	 * initialSettings.
	 */
	private final SdkSettings settings;
	private final PositionerFactory positionerFactory;

	private NavFilterStatus navFilterStatus;
	private SubMapModel subMap;
	private MapConfig mapSource;
	private Positioner positioner;
	private Coordinate3D location;
	private double locationAccuracy;
	private LocationStatus locationStatus;
	private RadioMap radioMap;
	/**
	 * A copy taken at construction, after any map-version update; every rebuild resets the live
	 * settings to it.
	 */
	private SdkSettings initialSettings;
	private NavFilterHeadingEstimate headingEstimate;
	private MotionType motionType;
	private double heading;
	private BuildingMap mapModel;
	private InternalAvailability locationAvailability;
	private final PositionerListener positionerListener;
	private final InternalLocationSource locationSource;

	public PositioningEngine(final PositionListener callback, final PositionerFactory positionerFactory, final PositioningMapData source, final boolean initializing, final SdkSettings initialSettings, final InternalLocationSource locationSource) throws ConversionException {
		this.positioner = null;
		this.location = null;
		this.locationAccuracy = 0.0;
		this.headingEstimate = new NavFilterHeadingEstimate();
		this.motionType = MotionType.UNKNOWN;
		this.heading = 0.0;
		this.locationAvailability = InternalAvailability.NOT_AVAILABLE;
		// Positioner callbacks land here, and each stores its value before relaying it, so the
		// getters agree with what the listener was told.
		this.positionerListener = new PositionerListener() {
            @Override
            public void onHeadingChanged(final double heading) {
                PositioningEngine.this.heading = heading;
                PositioningEngine.this.callback.onHeadingChanged(PositioningEngine.this.heading);
            }

            @Override
            public void onNavFilterHeading(final NavFilterHeadingEstimate headingEstimate) {
                PositioningEngine.this.headingEstimate = headingEstimate;
                PositioningEngine.this.callback.onNavFilterHeading(headingEstimate);
            }

            @Override
            public void onLocationUpdate(final Coordinate3D location, final double locationAccuracy, final LocationStatus status, final NavFilterStatus navFilterStatus) {
                // Availability is derived from the new status first. The location then goes out
                // with the latest heading estimate and motion type cached from the other
                // callbacks.
                PositioningEngine.this.locationAvailability = PositioningEngine.toLocationAvailability(status);
                PositioningEngine.this.location = location;
                PositioningEngine.this.locationAccuracy = locationAccuracy;
                PositioningEngine.this.locationStatus = status;
                PositioningEngine.this.navFilterStatus = navFilterStatus;
                PositioningEngine.this.callback.onLocationUpdate(PositioningEngine.this.location, PositioningEngine.this.locationAccuracy, PositioningEngine.this.locationStatus, PositioningEngine.this.navFilterStatus,
                        PositioningEngine.this.locationAvailability, PositioningEngine.this.headingEstimate.getHeading(), PositioningEngine.this.motionType, PositioningEngine.this.locationSource);
            }

            @Override
            public void onMotionChanged(final MotionType motionType) {
                PositioningEngine.this.motionType = motionType;
                PositioningEngine.this.callback.onMotionChanged(PositioningEngine.this.motionType);
            }
        };
		this.callback = callback;
		this.positionerFactory = positionerFactory;
		this.settings = initialSettings;
		this.locationSource = locationSource;
		this.mapModel = source.getBuildingMap();
		// Only when initializing: the map version goes into the settings, and the listener hears
		// of it, before the copy below is taken, so rebuilds keep that version.
		if (initializing) {
			initialSettings.applyMapVersion(this.mapModel.getMapVersion());
			callback.onSettingsChanged(initialSettings);
		}
		this.initialSettings = initialSettings.copySettings();
		List subMaps = new ArrayList(this.mapModel.getSubMaps().values());
		// With zero or several sub maps, construction stops here: no positioner is built and
		// onReady is not called. Input forwards then do nothing, isStarted is false and
		// getPositionInfo returns all nulls.
		if (subMaps.size() != 1) {
			return;
		}
		SubMapId subMapId = ((SubMapInfo) subMaps.get(0)).getSubMapId();
		this.subMap = this.mapModel.getSubMapById(subMapId);
		if (this.subMap == null) {
			throw new ConversionException("ERROR: Unknown subMapId cannot be loaded. (subMapId = " + subMapId + ")");
		}
		if (!this.mapModel.getMapInfo().getMapVersionId().equals(this.subMap.getMapInfo().getMapVersionId())) {
			throw new ConversionException("ERROR: mapVersionId mismatch!");
		}
		// With no radio map, radioMap stays null, so hasRadio and isNavFilterReady return false.
		if (this.subMap.getSubMapProperties().hasRadioMap()) {
			this.radioMap = source.getRadioMap();
		} else {
			this.radioMap = null;
		}
		// The positioner is still null, so this always builds the first one.
		this.setMapSource(initialSettings.getMapConfig());
		callback.onReady();
	}

	/**
	 * null maps to null, NO_LOCATION_AVAILABLE to NOT_AVAILABLE, and every other status to
	 * AVAILABLE.
	 */
	public static InternalAvailability toLocationAvailability(final LocationStatus status) {
		if (status == null) {
			return null;
		}
		if (status.equals(LocationStatus.NO_LOCATION_AVAILABLE)) {
			return InternalAvailability.NOT_AVAILABLE;
		}
		return InternalAvailability.AVAILABLE;
	}

	/**
	 * Stops the old positioner and resets settings to the initial copy, then seeds the new
	 * positioner with the old coordinate and accuracy. A ConversionException while seeding is
	 * printed and not rethrown. With no previous positioner, there is nothing to seed.
	 */
	private void rebuildPositioner() {
		Coordinate3D position = null;
		double positionAccuracy = 0.0;
		if (this.positioner != null) {
			position = this.positioner.getCoordinate();
			positionAccuracy = this.positioner.getLocationAccuracy();
			this.positioner.stop();
		}
		this.settings.restore(this.initialSettings);
		this.positioner = this.positionerFactory.create(this.mapSource, this.subMap, this.radioMap, this.settings);
		if (position != null) {
			try {
				this.positioner.onCoordinate(position, positionAccuracy);
			} catch (final ConversionException e) {
				e.printStackTrace();
			}
		}
		this.positioner.setListener(this.positionerListener);
	}

	@Override
	public void onAcc(final SensorVector acc) {
		// Like every sensor forward, this is dropped while no positioner exists.
		if (this.positioner != null) {
			this.positioner.onSensorVector(acc);
		}
	}

	@Override
	public void onPressure(final TimedValue pressure) {
		if (this.positioner != null) {
			this.positioner.onTimedValue(pressure);
		}
	}

	@Override
	public void onSensorPowerModeChanged(final ActivityState sensorPowerMode) {
		if (this.positioner != null) {
			this.positioner.onActivity(sensorPowerMode);
		}
	}

	@Override
	public Coordinate3D getLocation() {
		return this.location;
	}

	@Override
	public void onGyro(final PoseVector gyro) {
		if (this.positioner != null) {
			this.positioner.onPose(gyro);
		}
	}

	@Override
	public void onMag(final GeoVector mag) {
		if (this.positioner != null) {
			this.positioner.onGeoVector(mag);
		}
	}

	@Override
	public void onWifiScan(final ScanReport wifiScan) {
		if (this.positioner != null) {
			this.positioner.onScanReport(wifiScan);
		}
	}

	@Override
	public void setHeading(final double heading) {
		if (this.positioner != null) {
			this.positioner.setHeading(heading);
		}
	}

	@Override
	public void onStep(final long timestamp, final double heading, final double stdDev) {
		if (this.positioner != null) {
			this.positioner.onSample(timestamp, heading, stdDev);
		}
	}

	/**
	 * Rebuilds when no positioner exists yet or a different MapConfig object is passed. The check
	 * is by reference, so passing the current object again keeps the positioner and its state.
	 */
	public void setMapSource(final MapConfig mapSource) {
		final MapConfig oldMapSource = this.mapSource;
		this.mapSource = mapSource;
		if (this.positioner == null || oldMapSource != this.mapSource) {
			this.rebuildPositioner();
		}
	}

	@Override
	public void onBleScan(final ScanSnapshot bleScan) {
		if (this.positioner != null) {
			this.positioner.onScan(bleScan);
		}
	}

	@Override
	public boolean hasRadio(final RadioId radioId) {
		return this.radioMap != null && this.radioMap.hasRadio(radioId);
	}

	@Override
	public double getHeadingEstimate() {
		return this.headingEstimate.getHeading();
	}

	@Override
	public boolean isNavFilterReady() {
		if(radioMap == null) {
			return false;
		}
		return this.radioMap.isReady() && this.radioMap.hasConverged();
	}

	@Override
	public boolean isStarted() {
		// True once a positioner has been built; false when construction stopped at the sub-map
		// check.
		return this.positioner != null;
	}

    @Override
	public void reset() {
    	if(positioner != null) {
    		positioner.reset();
		}
	}

	@Override
	public double getLocationAccuracy() {
		return this.locationAccuracy;
	}

	@Override
	public LocationStatus getLocationStatus() {
		return this.locationStatus;
	}

	@Override
	public SubMapModel getSubMap() {
		return this.subMap;
	}

	@Override
	public SettingsBase getSettings() {
		// A live object: each positioner rebuild restores it to the initial copy, dropping any
		// changes made since.
		return this.settings;
	}

	@Override
	public boolean isHeadingEnabled() {
		return this.settings.isHeadingEnabled();
	}

	@Override
	public RadioEnableState getRadioEnableState() {
		return this.settings.getRadioEnableState();
	}

	@Override
	public double getStepLength() {
		return this.settings.getStepLength();
	}

	@Override
	public double getHeadingOffset() {
		return this.settings.getHeadingOffset();
	}

	@Override
	public double getAccelerometerScale() {
		return this.settings.getAccelerometerScale();
	}

	@Override
	public boolean isPaused() {
		return this.settings.isPaused();
	}

	@Override
	public boolean isRunning() {
		return this.positioner.isRunning();
	}

	@Override
	public PositionInfo getPositionInfo() {
		// No sub map means construction stopped at the sub-map check, so all four parts are null.
		if (this.subMap == null) {
			return new PositionInfo(null, null, null, null);
		}
		SubMapInfo subMapInfo = this.subMap.getSubMapInfo();
		return new PositionInfo(this.subMap.getMapInfo(), subMapInfo.getSubMapId(), subMapInfo.getFloorId(), subMapInfo.getSubMapName());
	}

	@Override
	public boolean isLocationAvailable() {
		// False before any location callback, and when the last status had no location or was
		// null.
		return this.locationAvailability == InternalAvailability.AVAILABLE;
	}
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a step source beside the standard filter: every input goes to both (to the step source
 * only when the settings enable it); the estimate, its listener and the getters are the standard
 * filter's.
 */
public class CombinedPositioner implements Positioner {
    private final Positioner standard;
    private final List<Positioner> parts = new ArrayList<>();

    public CombinedPositioner(ResettableListenerSource stepSource, Positioner standard, CombinerSettings settings) {
        this.standard = standard;
        parts.add(standard);
        if (settings.isStepSourceEnabled()) {
            parts.add(stepSource);
        }
    }

    @Override
    public void reset() {
        for (Positioner part : parts) {
            part.reset();
        }
    }

    @Override
    public void setHeading(double heading) {
        for (Positioner part : parts) {
            part.setHeading(heading);
        }
    }

    @Override
    public void onSample(long timestamp, double heading, double stdDev) {
        for (Positioner part : parts) {
            part.onSample(timestamp, heading, stdDev);
        }
    }

    @Override
    public void setListener(PositionerListener listener) {
        standard.setListener(listener);
    }

    @Override
    public void setConfig(PositionerConfig config) {
        for (Positioner part : parts) {
            part.setConfig(config);
        }
    }

    @Override
    public void onScan(ScanSnapshot bleScan) {
        for (Positioner part : parts) {
            part.onScan(bleScan);
        }
    }

    @Override
    public void onPose(PoseVector gyro) {
        for (Positioner part : parts) {
            part.onPose(gyro);
        }
    }

    @Override
    public void onGeoVector(GeoVector mag) {
        for (Positioner part : parts) {
            part.onGeoVector(mag);
        }
    }

    @Override
    public void onSensorVector(SensorVector acc) {
        for (Positioner part : parts) {
            part.onSensorVector(acc);
        }
    }

    @Override
    public void onTimedValue(TimedValue pressure) {
        for (Positioner part : parts) {
            part.onTimedValue(pressure);
        }
    }

    @Override
    public void onActivity(ActivityState sensorPowerMode) {
        for (Positioner part : parts) {
            part.onActivity(sensorPowerMode);
        }
    }

    @Override
    public void onScanReport(ScanReport wifiScan) {
        for (Positioner part : parts) {
            part.onScanReport(wifiScan);
        }
    }

    @Override
    public void onCoordinate(Coordinate3D coordinate) throws ConversionException {
        for (Positioner part : parts) {
            part.onCoordinate(coordinate);
        }
    }

    @Override
    public void onCoordinate(Coordinate3D coordinate, double accuracy) throws ConversionException {
        for (Positioner part : parts) {
            part.onCoordinate(coordinate, accuracy);
        }
    }

    @Override
    public PositionerConfig getConfig() {
        return standard.getConfig();
    }

    @Override
    public Coordinate3D getCoordinate() {
        return standard.getCoordinate();
    }

    @Override
    public double getLocationAccuracy() {
        return standard.getLocationAccuracy();
    }

    @Override
    public Boolean isStarted() {
        return standard.isStarted();
    }

    @Override
    public boolean isRunning() {
        return standard.isRunning();
    }

    @Override
    public void stop() {
        for (Positioner part : parts) {
            part.stop();
        }
    }
}

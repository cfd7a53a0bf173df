/*
 * Relays every sensor, scan, step and heading input to whatever PositioningSource the getter
 * returns at the moment of that call, so a new source gets input from the next call on without
 * this listener being registered again. Kotlin null checks reject null arguments before the getter
 * is asked. Headings go to the source's setHeading. onWifiStale is not relayed at all but handled
 * by the listener interface's default.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each sensor, scan and heading input to the current positioning source, which is fetched
 * again on every call.
 */
public final class SensorInputForwarder implements SensorInputListener {
    /**
     * The wildcard is cast away in the constructor; only get is called on it, and its result is
     * used as a PositioningSource.
     */
    private final Callback<PositioningSource> singleMapManagerGetter;

    public SensorInputForwarder(Callback<? extends PositioningSource> singleMapManagerGetter) {
        // Fails at construction on a null getter rather than on the first input.
        Intrinsics.checkNotNullParameter(singleMapManagerGetter, "singleMapManagerGetter");
        this.singleMapManagerGetter = (Callback<PositioningSource>)singleMapManagerGetter;
    }

    @Override
    public void reset() {
        PositioningSource positioningSource = this.singleMapManagerGetter.get();
        // With no source the input is dropped. Nothing is buffered for a source that appears
        // later.
        if (positioningSource != null) {
            positioningSource.reset();
        }
    }

    @Override
    public void onBleScan(ScanSnapshot bleScan) {
        // The check comes before the getter call, so a null scan throws even when no source is
        // present.
        Intrinsics.checkNotNullParameter(bleScan, "bleScan");
        PositioningSource positioningSource = this.singleMapManagerGetter.get();
        if (positioningSource != null) {
            positioningSource.onBleScan(bleScan);
        }
    }

    @Override
    public void onGyro(PoseVector gyro) {
        Intrinsics.checkNotNullParameter(gyro, "gyro");
        PositioningSource positioningSource = this.singleMapManagerGetter.get();
        if (positioningSource != null) {
            positioningSource.onGyro(gyro);
        }
    }

    @Override
    public void onMag(GeoVector mag) {
        Intrinsics.checkNotNullParameter(mag, "mag");
        PositioningSource positioningSource = this.singleMapManagerGetter.get();
        if (positioningSource != null) {
            positioningSource.onMag(mag);
        }
    }

    @Override
    public void onAcc(SensorVector acc) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        PositioningSource positioningSource = this.singleMapManagerGetter.get();
        if (positioningSource != null) {
            positioningSource.onAcc(acc);
        }
    }

    @Override
    public void onPressure(TimedValue pressure) {
        Intrinsics.checkNotNullParameter(pressure, "pressure");
        PositioningSource positioningSource = this.singleMapManagerGetter.get();
        if (positioningSource != null) {
            positioningSource.onPressure(pressure);
        }
    }

    @Override
    public void onSensorPowerModeChanged(ActivityState sensorPowerMode) {
        Intrinsics.checkNotNullParameter(sensorPowerMode, "sensorPowerMode");
        PositioningSource positioningSource = this.singleMapManagerGetter.get();
        if (positioningSource != null) {
            positioningSource.onSensorPowerModeChanged(sensorPowerMode);
        }
    }

    @Override
    public void onWifiScan(ScanReport wifiScan) {
        Intrinsics.checkNotNullParameter(wifiScan, "wifiScan");
        PositioningSource positioningSource = this.singleMapManagerGetter.get();
        if (positioningSource != null) {
            positioningSource.onWifiScan(wifiScan);
        }
    }

    @Override
    public void onHeading(double heading) {
        // No null check is needed for the primitive heading; onHeading becomes setHeading on the
        // source, not a method of the same name.
        PositioningSource positioningSource = this.singleMapManagerGetter.get();
        if (positioningSource != null) {
            positioningSource.setHeading(heading);
        }
    }

    @Override
    public void onStep(long timestamp, double heading, double stdDev) {
        PositioningSource positioningSource = this.singleMapManagerGetter.get();
        if (positioningSource != null) {
            // Timestamp, heading and its standard deviation are passed on in the order received.
            positioningSource.onStep(timestamp, heading, stdDev);
        }
    }

    @Override
    public void onWifiStale() {
        // Not sent to the positioning source: the call goes through SensorInputListenerDefaults to
        // EventListener's default implementation.
        SensorInputListener.SensorInputListenerDefaults.onWifiStale(this);
    }
}

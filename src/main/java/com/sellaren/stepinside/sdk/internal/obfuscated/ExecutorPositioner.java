/*
 * Forwards every Positioner call to one wrapped positioner, choosing per method whether the call
 * is queued as a Runnable on the executor or made at once. Because of this split, a direct call
 * can overtake queued ones: reset or setConfig may reach the delegate before samples queued
 * earlier, and the getters report the delegate's state before those samples run. Whether queued
 * calls keep their order and which thread runs them depend entirely on the executor passed in.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.Executor;

/**
 * Wraps a Positioner. Samples, scans, heading, stop and the coordinate-with-accuracy update run on
 * the executor. reset, setListener, setConfig, the getters and onCoordinate(coordinate) call the
 * delegate directly on the caller's thread.
 */
public class ExecutorPositioner implements Positioner {
    /**
     * Receives every call, either directly or from a queued task.
     */
    private final Positioner delegate;
    /**
     * Each queued call becomes its own task here; nothing is batched or merged.
     */
    private final Executor executor;

    public ExecutorPositioner(Positioner delegate, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void reset() {
        // Runs at once, so samples or scans still waiting on the executor are applied after the
        // reset.
        delegate.reset();
    }

    @Override
    public void setHeading(final double heading) {
        // The heading is captured when the call is made, so the task uses that value even if it
        // runs later.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.setHeading(heading);
            }
        });
    }

    @Override
    public void onSample(final long timestamp, final double heading, final double stdDev) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onSample(timestamp, heading, stdDev);
            }
        });
    }

    @Override
    public void setListener(PositionerListener listener) {
        // Set directly, so queued tasks that run later report to the new listener.
        delegate.setListener(listener);
    }

    @Override
    public void setConfig(PositionerConfig config) {
        delegate.setConfig(config);
    }

    @Override
    public void onScan(final ScanSnapshot scanSnapshot) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The task holds the same snapshot object, so any changes made to it before the
                // task runs are what the delegate sees.
                delegate.onScan(scanSnapshot);
            }
        });
    }

    @Override
    public void onPose(final PoseVector poseVector) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onPose(poseVector);
            }
        });
    }

    @Override
    public void onGeoVector(final GeoVector geoVector) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onGeoVector(geoVector);
            }
        });
    }

    @Override
    public void onSensorVector(final SensorVector sensorVector) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onSensorVector(sensorVector);
            }
        });
    }

    @Override
    public void onTimedValue(final TimedValue timedValue) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onTimedValue(timedValue);
            }
        });
    }

    @Override
    public void onActivity(final ActivityState activityState) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onActivity(activityState);
            }
        });
    }

    @Override
    public void onScanReport(final ScanReport scanReport) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onScanReport(scanReport);
            }
        });
    }

    /**
     * Unlike the two-argument form, this runs on the caller's thread, so a ConversionException
     * reaches the caller.
     */
    @Override
    public void onCoordinate(Coordinate3D coordinate) throws ConversionException {
        // passthrough
        delegate.onCoordinate(coordinate);
    }

    @Override
    public void onCoordinate(
            final Coordinate3D coordinate,
            final double heading) throws ConversionException {
        // This method returns before the delegate runs, so its declared ConversionException never
        // reaches the caller; a conversion failure shows up only as a printed stack trace.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Exceptions on the executor thread are printed, not rethrown.
                try {
                    delegate.onCoordinate(coordinate, heading);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public PositionerConfig getConfig() {
        return delegate.getConfig();
    }

    @Override
    public Coordinate3D getCoordinate() {
        // Getters read the delegate at once, so they may not yet reflect calls still queued on the
        // executor.
        return delegate.getCoordinate();
    }

    @Override
    public double getLocationAccuracy() {
        return delegate.getLocationAccuracy();
    }

    @Override
    public Boolean isStarted() {
        return delegate.isStarted();
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public void stop() {
        // Stop is queued like the input calls, so isRunning may still report true when this
        // returns.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.stop();
            }
        });
    }

    @Override
    public String toString() {
        // Gives the wrapped positioner's text, so logs show the delegate and not this wrapper.
        return delegate.toString();
    }
}

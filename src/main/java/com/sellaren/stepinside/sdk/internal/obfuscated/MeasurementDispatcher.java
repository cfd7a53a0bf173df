/*
 * Routes converted sensor readings to a static set of MeasurementListener instances. Each public
 * dispatch method wraps its value in a Consumer that calls the matching callback: accelerometer to
 * onAcc, magnetic to onMag, gyroscope to onGyro, pressure to onPressure and a rotation change to
 * reset. dispatch then queues one task per listener on the shared single-thread executor.
 * OrientationTracker's sensor listener calls all five methods. Values are passed on as received,
 * so every listener gets the same object.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class MeasurementDispatcher {
    private static Set<MeasurementListener> listeners = new HashSet<>();

    /**
     * The callbacks run later on the executor thread, in queue order, not during this loop.
     */
    private static void dispatch(final Consumer<MeasurementListener> consumer) {
        for (final MeasurementListener listener : listeners) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    consumer.accept(listener);
                }
            };
            BackgroundExecutor.getInstance().execute(runnable);
        }
    }

    /**
     * OrientationTracker sends this when the display rotation changes, before its converter
     * switches to the new rotation.
     */
    private static void notifyRotationChanged() {
        Consumer<MeasurementListener> consumer = new Consumer<MeasurementListener>() {
            @Override
            public void accept(MeasurementListener listener) {
                listener.reset();
            }
        };

        dispatch(consumer);
    }

    /**
     * A HashSet ignores duplicate adds, so a listener registered twice still gets one callback per
     * value.
     */
    public static void addListener(MeasurementListener listener) {
        listeners.add(listener);

        for (MeasurementListener l : listeners) {
        }
    }

    public static void removeListener(MeasurementListener listener) {
        listeners.remove(listener);

        for (MeasurementListener l : listeners) {
        }
    }

    /**
     * The anonymous Consumer captures the final parameter, and that one instance reaches every
     * listener.
     */
    private static void notifyPoseVector(final PoseVector poseVector) {
        Consumer<MeasurementListener> consumer = new Consumer<MeasurementListener>() {
            @Override
            public void accept(MeasurementListener listener) {
                listener.onGyro(poseVector);
            }
        };
        dispatch(consumer);
    }

    private static void notifyGeoVector(final GeoVector geoVector) {
        Consumer<MeasurementListener> consumer = new Consumer<MeasurementListener>() {
            @Override
            public void accept(MeasurementListener listener) {
                listener.onMag(geoVector);
            }
        };
        dispatch(consumer);
    }

    private static void notifySensorVector(final SensorVector sensorVector) {
        Consumer<MeasurementListener> consumer = new Consumer<MeasurementListener>() {
            @Override
            public void accept(MeasurementListener listener) {
                listener.onAcc(sensorVector);
            }
        };
        dispatch(consumer);
    }

    private static void notifyTimedValue(final TimedValue timedValue) {
        Consumer<MeasurementListener> consumer = new Consumer<MeasurementListener>() {
            @Override
            public void accept(MeasurementListener listener) {
                listener.onPressure(timedValue);
            }
        };
        dispatch(consumer);
    }

    public static void dispatchRotationChanged() {
        notifyRotationChanged();
    }

    public static void dispatchGeoVector(GeoVector geoVector) {
        notifyGeoVector(geoVector);
    }

    public static void dispatchPoseVector(PoseVector poseVector) {
        notifyPoseVector(poseVector);
    }

    public static void dispatchSensorVector(SensorVector sensorVector) {
        notifySensorVector(sensorVector);
    }

    public static void dispatchTimedValue(TimedValue timedValue) {
        notifyTimedValue(timedValue);
    }
}

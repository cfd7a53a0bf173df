/*
 * Registers one listener for the accelerometer, compass, gyroscope and barometer and turns each
 * reading of a handled type into events. Readings are posted to the shared DataBus. Accelerometer,
 * magnetic, gyroscope and enabled pressure readings are also converted by the OrientationConverter
 * and passed to MeasurementDispatcher. Before handling a reading, the listener refreshes the
 * display rotation at most once a second, so conversions carry the current rotation and a change
 * triggers a listener reset. Per-sensor active flags make repeated start or stop calls do nothing.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.hardware.Sensor;
import android.view.Surface;

public class OrientationTracker {
    private final OrientationConverter orientationConverter;
    /**
     * A SensorMonitor created in the constructor; it registers the listener, reports which sensors
     * exist and gives the display rotation.
     */
    private final SensorAdapter sensorManager;
    private boolean accelerometerActive = false;
    private boolean compassActive = false;
    private boolean gyroscopeActive = false;
    private boolean motionActive = false;
    private boolean barometerActive = false;
    /**
     * Gates pressure events; start sets it before registering the barometer so the first reading
     * is not dropped.
     */
    private boolean pressureEnabled = false;
    private DataBus dataBus = DataBus.getInstance();

    /**
     * One listener object is registered for every sensor, so it tells readings apart by sensor
     * type.
     */
    private final SensorAdapter.SensorListener sensorListener = new SensorAdapter.SensorListener() {

        @Override
        public void onSensorChanged(SensorAdapter.SensorReading event) {
            // One LogRecordTime per reading is shared by any rotation event and the data event
            // built from that reading.
            LogRecordTime time = new LogRecordTime();
            // Rotation is refreshed before conversion, so a reading that arrives along with a
            // rotation change is already converted with the new rotation.
            updateRotation(event, time);

            final float[] values = event.getValues();
            SensorData data;
            switch (event.getSensorType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    // data is declared as SensorData, so the casts below restore the concrete
                    // event type each converter method takes.
                    data = new AccelerometerEvent(time, event.getTimestamp(), values[0], values[1], values[2]);
                    dataBus.post(data);
                    MeasurementDispatcher.dispatchSensorVector(orientationConverter.convertAccelerometer((AccelerometerEvent) data));
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    data = new MagneticFieldEvent(time, event.getTimestamp(), values[0], values[1], values[2]);
                    dataBus.post(data);
                    MeasurementDispatcher.dispatchGeoVector(orientationConverter.convertMagnetic((RawMagneticFieldMeasurement) data));
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    data = new GyroscopeEvent(time, event.getTimestamp(), values[0], values[1], values[2]);
                    dataBus.post(data);
                    MeasurementDispatcher.dispatchPoseVector(orientationConverter.convertGyroscope((GyroscopeEvent) data));
                    break;
                case Sensor.TYPE_PROXIMITY:
                    // Proximity and light are only posted to the DataBus; no measurement listener
                    // receives them.
                    dataBus.post(new ProximityEvent(time, event.getTimestamp(), values[0]));
                    break;
                case Sensor.TYPE_LIGHT:
                    dataBus.post(new LightEvent(time, event.getTimestamp(), values[0]));
                    break;
                case Sensor.TYPE_PRESSURE:
                    // Pressure readings are dropped until start has set pressureEnabled.
                    if (pressureEnabled) {
                        PressureEvent pressureEvent = new PressureEvent(time, event.getTimestamp(), values[0]);
                        dataBus.post(pressureEvent);
                        MeasurementDispatcher.dispatchTimedValue(orientationConverter.convertPressure(pressureEvent));
                    }
                    break;
                case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                    // The event needs six values, and a reading of any other length is dropped. It
                    // is only posted, never dispatched to measurement listeners.
                    if (values.length == 6) {
                        data = new UncalibratedGyroscopeEvent(time, event.getTimestamp(), values[0], values[1], values[2], values[3], values[4], values[5]);
                        dataBus.post(data);
                    }
                    break;
            }
        }

        // Starts at 0, so the first reading always checks the rotation.
        private long lastRotationTime = 0;
        private void updateRotation(SensorAdapter.SensorReading event, LogRecordTime time) {
            // No need to update rotation that often
            if (System.currentTimeMillis() < lastRotationTime + 1000) {
                return;
            }
            // Records the time of the check, not of a change: a check at 5000 ms blocks further
            // checks until 6000 ms, whether or not the rotation changed.
            lastRotationTime = System.currentTimeMillis();

            int orientation = sensorManager.getDisplayRotation();
            Rotation rotation;
            // Any value other than the 90, 180 and 270 Surface constants maps to ROTATION_0.
            switch (orientation) {
                case Surface.ROTATION_90:
                    rotation = Rotation.ROTATION_90;
                    break;
                case Surface.ROTATION_180:
                    rotation = Rotation.ROTATION_180;
                    break;
                case Surface.ROTATION_270:
                    rotation = Rotation.ROTATION_270;
                    break;
                default:
                    rotation = Rotation.ROTATION_0;
                    break;
            }
            // Update the orientation if it changed
            if (!rotation.equals(orientationConverter.getRotation())) {
                // Listeners are told to reset before the converter switches, and the event carries
                // the raw display rotation int rather than the Rotation constant.
                MeasurementDispatcher.dispatchRotationChanged();
                dataBus.post(new RotationChangeEvent(time, event.getTimestamp(), orientation));
                orientationConverter.setRotation(rotation);
            }
        }

        @Override
        public void onAccuracyChanged(int sensor, int accuracy) {
        }
    };

    /**
     * The converter is passed in, and this tracker's listener changes its rotation.
     */
    public OrientationTracker(Context context, OrientationConverter orientationConverter) {
        sensorManager = new SensorMonitor(context);
        this.orientationConverter = orientationConverter;
    }

    private void startAccelerometer() {
        if (accelerometerActive) {
            return;
        }
        // Stores the registration result, so a sensor that failed to register stays inactive and
        // is tried again on the next start; the other start methods work the same way.
        accelerometerActive = sensorManager.addAccelerometerListener(sensorListener, 40000);
    }

    private void stopAccelerometer() {
        if (!accelerometerActive) {
            return;
        }
        sensorManager.removeAccelerometerListener(sensorListener);
        accelerometerActive = false;
    }

    private void startCompass() {
        if (compassActive) {
            return;
        }
        compassActive = sensorManager.addCompassListener(sensorListener, 67000);
    }

    private void stopCompass() {
        if (!compassActive) {
            return;
        }
        sensorManager.removeCompassListener(sensorListener);
        compassActive = false;
    }

    private void startBarometer() {
        if (barometerActive) {
            return;
        }
        barometerActive = sensorManager.addBarometerListener(sensorListener, 100000);
    }

    private void stopBarometer() {
        if (!barometerActive) {
            return;
        }
        sensorManager.removeBarometerListener(sensorListener);
        barometerActive = false;
    }

    private void startGyroscope() {
        if (gyroscopeActive) {
            return;
        }
        gyroscopeActive = sensorManager.addGyroscopeListener(sensorListener, 50000);
    }

    private void stopGyroscope() {
        if (!gyroscopeActive) {
            return;
        }
        sensorManager.removeGyroscopeListener(sensorListener);
        gyroscopeActive = false;
    }

    private void startMotion() {
    }

    private void stopMotion() {
        if (!motionActive) {
            return;
        }
        sensorManager.removeMotionListener(sensorListener);
        motionActive = false;
    }

    /**
     * Only the pressure step depends on order: its flag is set before the barometer registers.
     * Sensors already active are skipped.
     */
    public void start() {
        startAccelerometer();
        startCompass();
        startGyroscope();
        pressureEnabled = true;
        startBarometer();
    }

    /**
     * Unregisters each active sensor. pressureEnabled stays true, so barometer readings pass the
     * gate as soon as start registers it again.
     */
    public void stop() {
        stopAccelerometer();
        stopCompass();
        stopGyroscope();
        stopMotion();
        stopBarometer();
    }

    /**
     * The presence checks ask the SensorAdapter and do not depend on whether the sensor is
     * registered.
     */
    public boolean hasAccelerometer() {
        return sensorManager.hasAccelerometer();
    }

    public boolean hasGyroscope() {
        return sensorManager.hasGyroscope();
    }

    public boolean hasCompass() {
        return sensorManager.hasCompass();
    }

    public boolean hasBarometer() {
        return sensorManager.hasBarometer();
    }
}

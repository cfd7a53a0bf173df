package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The device's motion and environment sensors, as OrientationTracker uses them. Sampling periods
 * are in microseconds; each add call returns false when the sensor could not be registered.
 */
public interface SensorAdapter {
    boolean hasAccelerometer();

    boolean addAccelerometerListener(SensorListener listener, int samplingPeriod);

    void removeAccelerometerListener(SensorListener listener);

    boolean hasGyroscope();

    boolean addGyroscopeListener(SensorListener listener, int samplingPeriod);

    void removeGyroscopeListener(SensorListener listener);

    boolean hasCompass();

    boolean addCompassListener(SensorListener listener, int samplingPeriod);

    void removeCompassListener(SensorListener listener);

    boolean hasBarometer();

    boolean addBarometerListener(SensorListener listener, int samplingPeriod);

    void removeBarometerListener(SensorListener listener);

    void removeMotionListener(SensorListener listener);

    /**
     * A Surface.ROTATION_* value.
     */
    int getDisplayRotation();

    interface SensorListener {
        void onSensorChanged(SensorReading event);

        void onAccuracyChanged(int sensorType, int accuracy);
    }

    /**
     * One reading: the Android sensor type, the event time in nanoseconds and the values. The
     * accuracy is taken but not kept, since no reader uses it.
     */
    final class SensorReading {
        private final int sensorType;
        private final long timestamp;
        private final float[] values;

        public SensorReading(int accuracy, int sensorType, long timestamp, float[] values) {
            this.sensorType = sensorType;
            this.timestamp = timestamp;
            this.values = values;
        }

        public int getSensorType() {
            return sensorType;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public float[] getValues() {
            return values;
        }
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.hardware.GeomagneticField;
import android.hardware.SensorManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Heading and step detection from the motion sensors. Gravity is a low-pass of the accelerometer.
 * The heading tracker is chosen by the settings: without the gyroscope the compass heading passes
 * through; with it the turn rate about gravity is integrated, and with the SL heading the result
 * is also pulled toward the compass heading. The compass heading is tilt-compensated and turned to
 * true north with the declination at the last position. Each heading the tracker emits goes to
 * onHeading. A step is a rise of the acceleration magnitude above 1 g plus the step threshold,
 * at least the minimum step interval after the last step; it goes to onStep with the
 * current heading once a heading exists.
 */
public final class MotionSensorHeadingEstimatorImpl implements MotionSensorHeadingEstimator {
    private static final double GRAVITY_SMOOTHING = 0.8;

    private volatile MotionSensorSettings settings;
    private final Set<HeadingListener> listeners = new CopyOnWriteArraySet<>();
    private final HeadingConsumer consumer = new HeadingConsumer() {
        @Override
        public void onHeading(double heading) {
            currentHeading = heading;
            for (HeadingListener listener : listeners) {
                listener.onHeading(heading);
            }
        }
    };
    private final HeadingSource compass = new HeadingSource() {
        @Override
        public double getHeading() {
            return compassHeading;
        }
    };
    private HeadingTracker tracker;
    private double[] gravity;
    private long lastGyroTimestamp;
    private Double currentHeading;
    private double compassHeading;
    private volatile double declination;
    private boolean aboveThreshold;
    private Long lastStepTimestamp;

    public MotionSensorHeadingEstimatorImpl(MotionSensorSettings settings) {
        this.settings = settings;
        reset();
    }

    @Override
    public void reset() {
        HeadingTracker newTracker;
        if (!settings.getUseGyro()) {
            newTracker = new PassThroughHeadingTracker();
        } else if (settings.getUseSLHeading()) {
            newTracker = new CompassHeadingTracker(settings);
        } else {
            newTracker = new GyroHeadingTracker(settings);
        }
        newTracker.setHeadingConsumer(consumer);
        tracker = newTracker;
        gravity = null;
        lastGyroTimestamp = -1;
        currentHeading = null;
        aboveThreshold = false;
        lastStepTimestamp = null;
    }

    @Override
    public void onGyro(PoseVector gyro) {
        long timestamp = gyro.getTimestamp();
        if (gravity != null && lastGyroTimestamp >= 0 && timestamp > lastGyroTimestamp) {
            Vec3 rate = gyro.getVector();
            // The heading turns clockwise seen from above, against a positive rotation about up.
            double turnRate = -(rate.getX() * gravity[0] + rate.getY() * gravity[1] + rate.getZ() * gravity[2]) / length(gravity);
            tracker.update(timestamp, turnRate, (timestamp - lastGyroTimestamp) * 1e-9);
        }
        lastGyroTimestamp = timestamp;
    }

    @Override
    public void onMag(GeoVector mag) {
        if (gravity == null) {
            return;
        }
        Vec3 m = mag.getVector();
        double[] east = cross(new double[] {m.getX(), m.getY(), m.getZ()}, gravity);
        if (length(east) < 1e-6) {
            return;
        }
        double[] north = cross(gravity, east);
        double azimuth = Math.atan2(east[1] / length(east), north[1] / length(north));
        compassHeading = MathUtils.mod(azimuth + declination, 2 * Math.PI);
        tracker.setHeadingSource(compass);
        tracker.updateHeading(compassHeading);
    }

    @Override
    public void onAcc(SensorVector acc) {
        Vec3 a = acc.getVector();
        if (gravity == null) {
            gravity = new double[] {a.getX(), a.getY(), a.getZ()};
        } else {
            gravity[0] = GRAVITY_SMOOTHING * gravity[0] + (1 - GRAVITY_SMOOTHING) * a.getX();
            gravity[1] = GRAVITY_SMOOTHING * gravity[1] + (1 - GRAVITY_SMOOTHING) * a.getY();
            gravity[2] = GRAVITY_SMOOTHING * gravity[2] + (1 - GRAVITY_SMOOTHING) * a.getZ();
        }
        double rise = a.length() / SensorManager.GRAVITY_EARTH - 1;
        if (rise <= settings.getStepThreshold()) {
            aboveThreshold = false;
            return;
        }
        long timestamp = acc.getTimestamp();
        if (!aboveThreshold && (lastStepTimestamp == null
                || (timestamp - lastStepTimestamp) * 1e-9 >= settings.getMinStepIntervalInSec())) {
            lastStepTimestamp = timestamp;
            onStep();
        }
        aboveThreshold = true;
    }

    private void onStep() {
        Double heading = currentHeading;
        if (heading == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (HeadingListener listener : listeners) {
            listener.onStep(now, heading, settings.getHeadingStdDev_android());
        }
    }

    @Override
    public void addListener(HeadingListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(HeadingListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPosition(SimpleGeoPoint position) {
        GeomagneticField field = new GeomagneticField((float) position.getLatitude(), (float) position.getLongitude(), 0f, System.currentTimeMillis());
        declination = Math.toRadians(field.getDeclination());
    }

    @Override
    public void applyHeadingSettings(MotionSensorSettings settings) {
        this.settings = settings;
        reset();
    }

    private static double[] cross(double[] a, double[] b) {
        return new double[] {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    private static double length(double[] v) {
        return Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
    }
}

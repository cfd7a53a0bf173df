/*
 * Checks that OrientationTracker registers with the accelerometer, gyroscope, compass and
 * barometer, turns their readings into display-relative vectors and passes them through
 * MeasurementDispatcher to listeners, and that stop unregisters its sensors. The listener is added
 * to the static dispatcher before each test and removed after it, so it cannot record another
 * test's events. Each callback is written as text with one decimal in Locale.ROOT, so assertions
 * compare exact strings.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class OrientationTrackerTest {
    /**
     * Copy-on-write because callbacks arrive on the dispatcher's background thread while the test
     * thread reads.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final MeasurementListener listener = new MeasurementListener() {
        public void reset() {
            received.add("reset");
        }

        public void onPressure(TimedValue pressure) {
            // With one decimal, 1013.25 is printed as 1013.3, as the expected list shows.
            received.add(String.format(Locale.ROOT, "pressure %d %.1f", pressure.getTimestampNanos(), pressure.getValue()));
        }

        public void onGyro(PoseVector gyro) {
            received.add(format("gyro", gyro));
        }

        public void onMag(GeoVector mag) {
            received.add(format("mag", mag));
        }

        public void onAcc(SensorVector acc) {
            received.add(format("acc", acc));
        }
    };
    private Context context;
    private ShadowSensorManager sensors;

    /**
     * Point3D covers acc, gyro and mag, so one formatter serves all three vector kinds.
     */
    private static String format(String kind, Point3D p) {
        Vec3 v = p.getVector();
        return String.format(Locale.ROOT, "%s %d %.1f %.1f %.1f", kind, p.getTimestamp(), v.getX(), v.getY(), v.getZ());
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        // The dispatcher is static, so without the removal in tearDown the listener would stay
        // registered across tests.
        MeasurementDispatcher.addListener(listener);
    }

    @After
    public void tearDown() {
        MeasurementDispatcher.removeListener(listener);
    }

    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, long timestamp, float... values) {
        // The shadow delivers only to listeners currently registered for this sensor, which is
        // what the stop test relies on.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(timestamp).setValues(values).build(), sensor);
    }

    /** Waits until the dispatcher's single background thread has run everything queued so far. */
    private void drain() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void sensorEventsReachListenersInTheAxesOfTheTurnedDisplay() throws Exception {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = addSensor(Sensor.TYPE_GYROSCOPE);
        Sensor compass = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor barometer = addSensor(Sensor.TYPE_PRESSURE);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Rotation is set before the tracker is built and started, so the first reading already
        // sees the turned display.
        shadowOf(windowManager.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        OrientationTracker tracker = new OrientationTracker(context, new OrientationConverter(new Vector3(0, 0, 0)));

        tracker.start();
        // Accelerometer (1, 2, 3) is expected as (-2, 1, 3): the new x is minus the old y, the new
        // y is the old x, and z is unchanged.
        send(accelerometer, 100L, 1f, 2f, 3f);
        // By the same rule, (0.5, -1, 2) becomes (1, 0.5, 2).
        send(gyroscope, 200L, 0.5f, -1f, 2f);
        // By the same rule, (10, 20, -30) becomes (-20, 10, -30).
        send(compass, 300L, 10f, 20f, -30f);
        send(barometer, 400L, 1013.25f);
        drain();

        // The first reading finds the display turned by 90°, so listeners are reset before they
        // get vectors whose x points right and y up on the turned screen.
        assertEquals(List.of("reset", "acc 100 -2.0 1.0 3.0", "gyro 200 1.0 0.5 2.0", "mag 300 -20.0 10.0 -30.0", "pressure 400 1013.3"), received);
    }

    @Test
    public void stopUnregistersEverySensor() throws Exception {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = addSensor(Sensor.TYPE_GYROSCOPE);
        OrientationTracker tracker = new OrientationTracker(context, new OrientationConverter(new Vector3(0, 0, 0)));

        tracker.start();
        // Stopping straight after start means the events below arrive with no sensor registered.
        tracker.stop();
        send(accelerometer, 100L, 1f, 2f, 3f);
        send(gyroscope, 200L, 1f, 2f, 3f);
        drain();

        // Not even a reset is recorded, so nothing reached the dispatcher after stop.
        assertEquals(List.of(), received);
    }
}

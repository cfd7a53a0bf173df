/*
 * Checks that a started MotionTracker forwards an accelerometer reading, a Wi-Fi scan result and
 * power-mode changes to three listeners of different kinds, and in the expected order. Robolectric
 * shadows supply a granted location permission, one scan result and one accelerometer before the
 * tracker starts. Each callback is recorded as a string, and the whole sequence is compared once
 * the tracker has stopped.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MotionTrackerTest {
    /**
     * Copy-on-write because callbacks can arrive on the background executor while the test thread
     * reads the list.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Released by the first power-mode change, which exitHighPerformance triggers.
     */
    private final CountDownLatch modeChanged = new CountDownLatch(1);

    private final MeasurementListener measurements = new MeasurementListener() {
        public void reset() {
        }

        public void onPressure(TimedValue pressure) {
        }

        public void onGyro(PoseVector gyro) {
        }

        public void onMag(GeoVector mag) {
        }

        public void onAcc(SensorVector acc) {
            received.add("acc " + acc.getTimestamp());
        }
    };
    private final EventListener events = new EventListener() {
        public void onWifiStale() {
        }

        public void onWifiScan(ScanReport scan) {
            received.add("wifi " + scan.getItems().get(0).getRadioId());
        }
    };
    private final TrackerListener modes = new TrackerListener() {
        public void onSensorPowerModeChanged(ActivityState mode) {
            received.add("mode " + mode);
            modeChanged.countDown();
        }
    };

    /**
     * Queues a no-op on the background executor and waits for it to run, relying on the executor
     * to run tasks in the order they were submitted.
     */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.getInstance().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void startedTrackerHandsOnSensorsScansAndPowerModes() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ScanResult result = new ScanResult();
        // With BSSID aa:bb:cc:dd:ee:01 at 2412 MHz, the final assertion expects the radio id
        // "aabbccddee01 (2412 MHz)".
        result.BSSID = "aa:bb:cc:dd:ee:01";
        result.frequency = 2412;
        result.level = -60;
        shadowOf((WifiManager) app.getSystemService(Application.WIFI_SERVICE)).setScanResults(Collections.singletonList(result));
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Application.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // No beacons are known, so only the Wi-Fi scan reaches the event listener.
        MotionTracker tracker = new MotionTracker(app, new SdkSettings(), new HashMap<Integer, Beacon>());
        tracker.addListener(measurements);
        tracker.addListener(events);
        tracker.addListener(modes);

        tracker.start(false, true);
        // Timestamp 100 is what the measurement listener records as "acc 100".
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(100L).setValues(new float[] {0f, 0f, 9.8f}).build(), accelerometer);
        // Idling the main looper runs the work the tracker posted there; drain then flushes what
        // was handed on to the background executor.
        shadowOf(Looper.getMainLooper()).idle();
        drain();
        // Leaving high performance classifies at once: recent motion gives the high background mode.
        tracker.exitHighPerformance();
        assertTrue(modeChanged.await(5, TimeUnit.SECONDS));
        // Re-entering high performance produces the FOREGROUND mode, the last entry in the
        // expected list.
        tracker.enterHighPerformance();
        tracker.stop();
        tracker.removeListener(measurements);
        tracker.removeListener(events);
        tracker.removeListener(modes);

        // Order matters: the sensor reading and the scan come before both mode changes.
        assertEquals(List.of("acc 100", "wifi aabbccddee01 (2412 MHz)", "mode BACKGROUND_HIGH", "mode FOREGROUND"), received);
    }
}

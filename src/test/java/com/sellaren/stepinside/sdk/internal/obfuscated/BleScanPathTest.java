/*
 * Drives the BLE path under Robolectric. A scan result registered on the platform scanner shadow
 * must reach a DataListener through BeaconScanController as a scan with a single beacon.
 * BleScanner and BleScannerImpl are also checked for wake-lock handling, a restart between cycles
 * and ending the platform scan once the callback is removed. Work is moved along by advancing the
 * main looper with idleFor and by drain, which waits for a task on BackgroundExecutor.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowPowerManager;

/** An advertisement fed through Robolectric's BLE scanner shadow, along the path MotionTracker starts. */
@RunWith(RobolectricTestRunner.class)
public class BleScanPathTest {
    /**
     * Non-empty snapshots received by the listener; the first one is checked after the polling
     * loop.
     */
    private final List<ScanSnapshot> scans = new CopyOnWriteArrayList<>();
    /**
     * Empty snapshots are skipped, so the polling loop ends only once a scan with content arrives.
     */
    private final DataListener listener = scan -> {
        if (!scan.isEmpty()) {
            scans.add(scan);
        }
    };

    /**
     * Posts a task to BackgroundExecutor and waits up to 5 s for it to run, so tasks queued before
     * it have had their turn if the executor runs in order; a timeout fails the test.
     */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.getInstance().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void anAdvertisementReachesDataListenersAsABeaconScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission, the BLE feature and an adapter enabled and in STATE_ON are set up
        // before the controller is built; isAvailable is asserted after scanning.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        // The shadow hands its results to each scan when it starts.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"),
                ScanRecord.parseFromBytes(BeaconDecodingTest.hex(BeaconDecodingTest.IBEACON)), -65, 0L));
        // Every TrackerConfig method answers 1300L through this proxy whatever its declared type,
        // so only methods returning long or an object type can be called without a cast or
        // unboxing failure.
        TrackerConfig config = (TrackerConfig) Proxy.newProxyInstance(TrackerConfig.class.getClassLoader(),
                new Class<?>[] {TrackerConfig.class}, (proxy, method, args) -> 1300L);
        // The registry is static, so the listener is removed in the finally block below to keep it
        // from reaching later tests.
        DataListenerRegistry.addListener(listener);
        BeaconScanController controller = new BeaconScanController(app, config, Collections.<Integer, Beacon>emptyMap());
        try {
            controller.startScanning();
            // Up to 300 rounds: each sleeps 10 ms, advances the main looper 100 ms and drains
            // twice, so a background task that queues another is also waited for.
            for (int i = 0; i < 300 && scans.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                drain();
                drain();
            }
        } finally {
            controller.stopScanning();
            DataListenerRegistry.removeListener(listener);
        }
        assertTrue(controller.isAvailable());
        // get(0) throws if no scan arrived before the loop gave up.
        List<MeasurementItem> items = scans.get(0).getItems();
        assertEquals(1, items.size());
        assertEquals(BeaconDecodingTest.IBEACON_KEY, ((BeaconMeasurement) items.get(0)).getKey().toString());
        // The level is the -65 RSSI given to the ScanResult.
        assertEquals(-65.0, items.get(0).getLevel(), 0);
    }

    @Test
    public void theWakeLockIsHeldOnlyWhileScanning() {
        BleScanner scanner = new BleScanner(RuntimeEnvironment.getApplication(), Collections.<Integer, Beacon>emptyMap());
        // The first stop comes before any start and must leave the lock released; start then holds
        // it and the second stop releases it again.
        scanner.stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        scanner.start(0);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        scanner.stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aRestartBetweenCyclesRunsOneChainOfCycles() {
        int[] flushes = {0};
        BleScanner scanner = new BleScanner(RuntimeEnvironment.getApplication(), Collections.<Integer, Beacon>emptyMap());
        // Counts flushes; a one-element array lets the lambda change the count.
        scanner.addListener(beacons -> flushes[0]++);
        // An 8 s window: each cycle scans 1.3 s, flushes once, and the next starts 6.7 s later.
        scanner.setScanWindow(8000, 0);
        scanner.start(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // Restarting right after the first flush at 1.3 s must drop the old chain: its next cycle
        // would start at 8.0 s and flush at 9.3 s, before the loopers reach 9.4 s, making three
        // flushes instead of two.
        scanner.stop();
        scanner.start(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100));
        scanner.stop();
        // The first cycle's flush and the new cycle's; the next cycle starts at 9.3 s and flushes at 10.6 s.
        assertEquals(2, flushes[0]);
    }

    @Test
    public void aScanLeftRunningAtStopEndsWhenItsCallbackIsRemoved() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        ShadowBluetoothLeScanner leScanner = shadowOf(adapter.getBluetoothLeScanner());
        // Built directly on the application; the loop below waits up to about 3 s because the
        // platform scan may be registered after start returns.
        BleScannerImpl scanner = new BleScannerImpl(app);
        // A callback that does nothing; only whether it is registered matters.
        BleAdapter.BleScanCallback callback = (time, address, rssi, txPower, record) -> { };
        scanner.start();
        scanner.addCallback(callback);
        for (int i = 0; i < 300 && leScanner.getScanCallbacks().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(1, leScanner.getScanCallbacks().size());
        // Stop is called while the callback is still added, and the shadow is expected to hold no
        // scan callback only after removeCallback.
        scanner.stop();
        scanner.removeCallback(callback);
        assertTrue(leScanner.getScanCallbacks().isEmpty());
    }
}

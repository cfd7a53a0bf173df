/*
 * Runs WifiScanner under Robolectric with three shadow scan results and an EventDispatcher
 * listener that records each delivered scan's measurements and counts stale events. The tests
 * advance the main looper by hand to fire scheduled scans, then drain the background executor so
 * listener calls have run before counting. setUp registers the listener before creating the
 * scanner, and tearDown stops the scanner and removes the listener so listeners do not pile up
 * across tests. They cover the permission gate, BSSID parsing, burst scheduling, known networks
 * and the Wi-Fi lock, the stale watchdog, stop cancelling a pending scan, and listener removal on
 * AndroidWifiAdapter.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
public class WifiScannerTest {
    /**
     * Listener calls add to this list from the background thread while the test thread reads it.
     */
    private final List<List<AndroidWifiMeasurement>> scans = new CopyOnWriteArrayList<>();
    /**
     * Read only after drain, whose latch orders the listener's increments before the read.
     */
    private int staleEvents;
    private final EventListener listener = new EventListener() {
        public void onWifiStale() {
            staleEvents++;
        }

        public void onWifiScan(ScanReport scan) {
            scans.add(((AndroidWifiScan) scan).getWifiMeasurements());
        }
    };
    private Application app;
    private WifiScanner scanner;

    private static ScanResult result(String bssid, int frequency, int level) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.SSID = "office";
        result.capabilities = "[ESS]";
        result.frequency = frequency;
        result.level = level;
        result.timestamp = 1234L;
        return result;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Application.WIFI_SERVICE)).setScanResults(Arrays.asList(
                result("AA:BB:CC:DD:EE:01", 2412, -60), result("not-a-mac", 2412, -70), result("aabbccddee02", 5180, -75)));
        EventDispatcher.addListener(listener);
        scanner = new WifiScanner(app);
    }

    @After
    public void tearDown() {
        scanner.stop();
        EventDispatcher.removeListener(listener);
    }

    /** Waits until the dispatcher's background thread has run everything queued so far. */
    private void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.getInstance().execute(done::countDown);
        // Fails the test if the queue has not reached the latch within 5 s.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private int scansAfter(long millis) throws InterruptedException {
        // idleFor runs main-looper tasks that fall due within the given time; the returned count
        // is cumulative over the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        drain();
        return scans.size();
    }

    @Test
    public void scanResultsReachListenersAsMeasurements() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        scanner.startScanning();
        assertEquals(1, scansAfter(0));
        List<AndroidWifiMeasurement> scan = scans.get(0);
        // The entry with an unreadable BSSID is skipped; each id keeps its band.
        assertEquals(2, scan.size());
        // The upper-case, colon-separated BSSID becomes lower-case hex without colons.
        assertEquals("aabbccddee01 (2412 MHz)", scan.get(0).getRadioId().toString());
        assertEquals(-60.0, scan.get(0).getLevel(), 0);
        assertEquals("aabbccddee02 (5180 MHz)", scan.get(1).getRadioId().toString());
    }

    @Test
    public void withoutLocationPermissionNoScanIsDelivered() throws InterruptedException {
        scanner.startScanning();
        // No ACCESS_FINE_LOCATION was granted here.
        assertEquals(0, scansAfter(0));
    }

    @Test
    public void burstScansFollowAtOnceThenTheIntervalHolds() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A 10 s interval with one burst scan: at 0 there are 2 scans, at 5 s still 2, and by 10.1
        // s two more give 4.
        scanner.setScanSchedule(10000, 1);
        scanner.startScanning();
        // Each burst is one scan right after the scheduled one; bursts are 10 s apart.
        assertEquals(2, scansAfter(0));
        assertEquals(2, scansAfter(5000));
        assertEquals(4, scansAfter(5100));
    }

    @Test
    public void knownNetworksAreDisabledWhileScanningAndRestoredOnStop() {
        WifiManager wifiManager = (WifiManager) app.getSystemService(Application.WIFI_SERVICE);
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"home\"";
        int id = wifiManager.addNetwork(home);
        ShadowWifiManager wifi = shadowOf(wifiManager);

        // Starting with true disables the saved network and takes one Wi-Fi lock; stop re-enables
        // the network and releases the lock.
        scanner.start(true);
        assertFalse(wifi.isNetworkEnabled(id));
        assertEquals(1, wifi.getActiveLockCount());
        scanner.stop();
        assertTrue(wifi.isNetworkEnabled(id));
        assertEquals(0, wifi.getActiveLockCount());
    }

    @Test
    public void staleEventFiresWhenResultsStopWhileTheIntervalIsAboveZero() throws Exception {
        // Without location permission no result arrives, so the chain ends after its first scan.
        scanner.setScanSchedule(10000, 0);
        scanner.startScanning();
        // The test reaches these private fields by name, so renaming them in WifiScanner breaks
        // it.
        Field timer = WifiScanner.class.getDeclaredField("scanTimer");
        Field lastStart = WifiScanner.class.getDeclaredField("lastScanStartNanos");
        timer.setAccessible(true);
        lastStart.setAccessible(true);
        ((Timer) timer.get(scanner)).cancel();
        // The last scan started a minute ago; the watchdog's 5 s ticks are run here one after another.
        lastStart.set(scanner, System.nanoTime() - 60_000_000_000L);
        // WifiScanner$1 is the first anonymous class in WifiScanner, used here as the watchdog;
        // another anonymous class declared ahead of it would change which class this loads.
        Constructor<?> watchdog = Class.forName(WifiScanner.class.getName() + "$1").getDeclaredConstructor(WifiScanner.class);
        watchdog.setAccessible(true);
        for (int tick = 0; tick < 4; tick++) {
            ((TimerTask) watchdog.newInstance(scanner)).run();
        }
        drain();
        // Four ticks against the same stale start give one event, so the stall is reported once,
        // not on every tick.
        assertEquals(1, staleEvents);
    }

    @Test
    public void aPendingNextScanDoesNotOutliveStop() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        scanner.setScanSchedule(10000, 0);
        scanner.startScanning();
        // The first result has scheduled the next scan 10 s on.
        assertEquals(1, scansAfter(0));
        // Without this stop cancelling the pending scan, two chains would each fire at 10 s and
        // the last count would be 4, not 3.
        scanner.stop();
        scanner.startScanning();
        // One scan per start, then one chain goes on every 10 s.
        assertEquals(2, scansAfter(0));
        assertEquals(3, scansAfter(10100));
    }

    @Test
    public void aScanListenerKeepsGettingScansWhenAnotherIsRemoved() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Uses AndroidWifiAdapter directly: removing other must leave kept registered, so one scan
        // reaches kept.
        WifiAdapter wifi = new AndroidWifiAdapter(app);
        List<AndroidWifiScan> received = new ArrayList<>();
        WifiAdapter.ScanResultListener kept = received::add;
        WifiAdapter.ScanResultListener other = scan -> { };
        wifi.addScanListener(kept);
        wifi.addScanListener(other);
        wifi.removeScanListener(other);
        wifi.startScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        // Removed so the listener does not outlive the test.
        wifi.removeScanListener(kept);
    }
}

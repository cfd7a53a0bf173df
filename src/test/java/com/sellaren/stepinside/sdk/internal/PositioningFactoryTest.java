/*
 * Builds the positioning engine through PositioningFactory against a local stub server and drives
 * it with Robolectric's shadow Wi-Fi, Bluetooth and connectivity services, checking which
 * locations and status errors come out. Before each test, startServer serves stubs/data on a free
 * port and points SdkConfig's base URL at it. The start helper then builds a MotionTracker and the
 * engine, waits half a second, and starts both. runUntil advances the main looper and waits on the
 * background executor until a condition holds. Status errors reach the shared errors list through
 * the callback handed to the factory, and stop resets the engine and undoes the server and base
 * URL after each test.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.SellarenLocationSource;
import com.sellaren.stepinside.sdk.StepInsideSdkError;
import com.sellaren.stepinside.sdk.internal.obfuscated.BackgroundExecutor;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionTracker;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkSettings;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

/**
 * The positioning engine as PositioningFactory wires it, against the stub server's map hq-v1 (a
 * 20 m corridor with two Wi-Fi radios and two iBeacons, stubs/data/maps/hq-v1) and Robolectric's
 * Wi-Fi and BLE scans.
 */
@RunWith(RobolectricTestRunner.class)
public class PositioningFactoryTest {
    /**
     * CUSTOMER is passed to the factory as the customer key; HQ is the map key the stub server
     * answers with its map hq-v1.
     */
    private static final String CUSTOMER = "10ef49ac-7628-411e-ac62-0aa61e432516";
    private static final String HQ = "8c618ed3-b7ca-417b-a635-0d143cada90d";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write because the error callback may be called from threads other than the test's
     * while the test reads or clears the list.
     */
    private final List<StepInsideSdkError> errors = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private MotionTracker tracker;
    private NavFilterPositioningEngine engine;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the base URL is built from the port
        // actually bound, so every SDK request in the test reaches this stub.
        server = StubServer.start(0, Paths.get("stubs/data"));
        SdkConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        engine.reset();
        tracker.stop();
        server.stop(0);
        // Resetting the static base URL keeps the next test from calling this stopped server's
        // port.
        SdkConfig.setBaseUrl(null);
    }

    /**
     * The tracker and the engine share one fresh SdkSettings, and map keys are wrapped as MapKey
     * in the order given. The engine posts its callbacks to the main looper through
     * AndroidMainThreadHandler, and its errors go straight into the errors list.
     */
    private void start(String... mapKeys) throws InterruptedException {
        SdkSettings settings = new SdkSettings();
        tracker = new MotionTracker(app, settings, Collections.emptyMap());
        List<MapKey> keys = new ArrayList<>();
        for (String mapKey : mapKeys) {
            keys.add(new MapKey(mapKey));
        }
        engine = PositioningFactory.instance.create(app, CUSTOMER, keys, errors::add, tracker, settings,
                new AndroidMainThreadHandler(new Handler(Looper.getMainLooper())));
        // As in the SDK, the engine starts a while after it is built, when the service's first
        // download pass has run.
        Thread.sleep(500);
        tracker.start();
        engine.start();
    }

    /** Runs the main looper (a second of its clock a round) and the background thread until done. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, about 100 s of looper clock, before giving up; if the condition
        // never held, the test's own assertions then fail.
        for (int round = 0; round < 100 && !done.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A countdown is queued on the background executor, and waiting for it gives the work
            // already handed to that thread a turn before the next round; a wait of over 5 s fails
            // the test.
            CountDownLatch drained = new CountDownLatch(1);
            BackgroundExecutor.getInstance().execute(drained::countDown);
            assertTrue(drained.await(5, TimeUnit.SECONDS));
            // A short real-time pause lets other threads post their results before the condition
            // is checked again.
            Thread.sleep(20);
        }
    }

    /**
     * Builds a 2.4 GHz result (2412 MHz, channel 1) for one BSSID at the given level in dBm;
     * SdkManagerImplTest reuses it for the same two radios.
     */
    static ScanResult wifi(String bssid, int level) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.frequency = 2412;
        result.level = level;
        return result;
    }

    @Test
    public void wifiScansOnTheDownloadedMapGiveLocationsOnTheMainThread() throws InterruptedException {
        // Location permission is granted before start, so the engine's Wi-Fi path can take the
        // shadow's scan results.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The map's levels 4 m along the corridor.
        shadowOf((WifiManager) app.getSystemService(Application.WIFI_SERVICE)).setScanResults(Arrays.asList(
                wifi("a0:b1:c2:d3:e4:01", -50), wifi("a0:b1:c2:d3:e4:02", -80)));
        final List<Location> locations = new ArrayList<>();
        // A one-element array lets the anonymous listener set the flag; the |= keeps it true once
        // any single call comes off the main looper.
        final boolean[] offMainThread = new boolean[1];
        start(HQ);
        engine.addListener(new PositioningApi.Listener() {
            @Override
            public void onLocationUpdated(Location location) {
                offMainThread[0] |= Looper.myLooper() != Looper.getMainLooper();
                locations.add(location);
            }
        });

        runUntil(() -> !locations.isEmpty());

        // The map is known to the stub and permission is granted, so no status error is expected
        // here.
        assertTrue(errors.isEmpty());
        assertTrue(!locations.isEmpty() && !offMainThread[0]);
        // The location's source names the map it was computed on, so this shows which map the
        // engine chose.
        SellarenLocationSource source = (SellarenLocationSource) locations.get(0).getSource();
        assertEquals(HQ, source.getMapKey().getValue());
    }

    @Test
    public void withSeveralKeysABeaconScanSelectsTheMapThenWifiScansPosition() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The BLE feature, an enabled adapter and STATE_ON together make Bluetooth look available,
        // so the engine can take the beacon scan below.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        // iBeacon f7826da6-4fa2-4e98-8024-bc5b71e0893e:1:2, one of the beacons of map hq-v1.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new android.bluetooth.le.ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"),
                ScanRecord.parseFromBytes(HexFormat.of().parseHex("0201061aff4c000215f7826da64fa24e988024bc5b71e0893e00010002c5")), -65, 0L));
        shadowOf((WifiManager) app.getSystemService(Application.WIFI_SERVICE)).setScanResults(Arrays.asList(
                wifi("a0:b1:c2:d3:e4:01", -50), wifi("a0:b1:c2:d3:e4:02", -80)));
        final List<Location> locations = new CopyOnWriteArrayList<>();
        // The second key is unknown to the stub, so only hq-v1 is downloaded to choose from.
        start(HQ, "00000000-0000-4000-8000-000000000000");
        engine.addListener(new PositioningApi.Listener() {
            @Override
            public void onLocationUpdated(Location location) {
                locations.add(location);
            }
        });

        runUntil(() -> !locations.isEmpty());

        assertTrue(!locations.isEmpty());
        assertEquals(HQ, ((SellarenLocationSource) locations.get(0).getSource()).getMapKey().getValue());

        // Once a map is selected, a start with Bluetooth switched off reports it.
        engine.stop();
        shadowOf(adapter).setEnabled(false);
        engine.start();
        assertTrue(errors.contains(StepInsideSdkError.BLENotEnabled));
    }

    @Test
    public void withSeveralKeysBluetoothOffOrMissingIsReportedAtStart() throws InterruptedException {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        // No permission is granted and nothing is run after start, so the Bluetooth error must
        // come from start alone.
        start(HQ, "00000000-0000-4000-8000-000000000000");
        // The second key, unknown to the stub, also gives FailedToLoadMapData.
        assertTrue(errors.contains(StepInsideSdkError.BLENotEnabled));

        // Cleared so that only the second start counts: with the BLE feature gone, BLENotAvailable
        // replaces BLENotEnabled rather than adding to it.
        errors.clear();
        engine.stop();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        engine.start();
        assertTrue(errors.contains(StepInsideSdkError.BLENotAvailable) && !errors.contains(StepInsideSdkError.BLENotEnabled));
    }

    @Test
    public void bluetoothSwitchedOffWithOneMapKeyIsReportedOnceTheMapLoads() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        start(HQ);
        // Waits for the download. The exact singleton list shows that, with one map key, Bluetooth
        // being off is reported once and nothing else is.
        runUntil(() -> engine.getSingleMap() != null);

        assertEquals(Collections.singletonList(StepInsideSdkError.BLENotEnabled), errors);
    }

    @Test
    public void mapLoadErrorsReachTheStatusListener() throws InterruptedException {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline before start, so the first download
        // fails with the no-connection error.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start("00000000-0000-4000-8000-000000000000");
        runUntil(() -> !errors.isEmpty());

        // Back online, the download is tried again: the stub doesn't know the key.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Each registered network callback is told by hand that the network is available, which is
        // the signal that makes the engine retry the download.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        runUntil(() -> errors.size() > 1);

        // subList(0, 2) checks only the first two errors and their order; later retries may add
        // more.
        assertEquals(Arrays.asList(StepInsideSdkError.FailedToLoadMapDataDueToNoInternetConnection, StepInsideSdkError.FailedToLoadMapData), errors.subList(0, 2));
    }

    @Test
    public void aMapLoadedAfterAnOfflineStartReportsNoOldErrorOnRestart() throws InterruptedException {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start(HQ);
        runUntil(() -> !errors.isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        runUntil(() -> engine.getSingleMap() != null);

        // Cleared after the map has loaded, so only errors raised by the restart below count.
        errors.clear();
        engine.stop();
        engine.start();
        // The condition only sets how long to run: it is checked with the counter at 1, 2 and 3,
        // false each time, and passes at 4. That gives three rounds, three seconds of looper
        // clock, for any late error to appear.
        int[] rounds = {0};
        runUntil(() -> ++rounds[0] > 3);
        assertEquals(Collections.emptyList(), errors);
    }
}

/*
 * Drives the SDK through StepInsideSdkManager's builder, initialize, attach and terminate calls,
 * with the service bound for real and its requests sent to a stub server on a free port. Tests
 * reach the running service through boundService. They wait with idle, with awaitIn, or with
 * polling loops of their own, and gather status errors, location availability and zone events in
 * lists filled by listeners. Most later tests attach in the background with attachedOn and
 * terminate the manager in a finally block. That releases the one manager allowed at a time,
 * whatever the assertions did.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.sellaren.stepinside.sdk.ApiKey;
import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.GeoMessengerApi;
import com.sellaren.stepinside.sdk.GeoMessengerZone;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.SimplePath;
import com.sellaren.stepinside.sdk.SimplePathSegment;
import com.sellaren.stepinside.sdk.StepInsideSdkError;
import com.sellaren.stepinside.sdk.StepInsideSdkHandle;
import com.sellaren.stepinside.sdk.StepInsideSdkManager;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkInfo;
import com.sellaren.stepinside.sdk.mocking.MockLocationAvailabilityEvent;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/**
 * The SDK made through its public start and run in its bound service (Robolectric binds the
 * manifest's StepInsideSdkService for real: onCreate, onBind, and onDestroy after the last unbind),
 * its servers the stub server. The first test replays a mock provider, so the chain runs without the
 * device engine; the others run the real engine on the stub's map keys.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerImplTest {
    private static final String CUSTOMER = "10ef49ac-7628-411e-ac62-0aa61e432516";
    private static final String HQ = "8c618ed3-b7ca-417b-a635-0d143cada90d";

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ServiceConnection testConnection;

    @Before
    public void setUp() throws Exception {
        // Set per test and cleared in tearDown, so the system property does not carry over to
        // other test classes in the same JVM.
        System.setProperty("robolectric.bindRealServices", "true");
        server = StubServer.start(0, Paths.get("stubs/data"));
        SdkConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
        server.stop(0);
        // Restores SdkConfig's static base URL so later tests do not call this stopped server.
        SdkConfig.setBaseUrl(null);
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock; service connections
     * and attach callbacks reach the test here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The running service, reached through a binding of the test's own. */
    private StepInsideSdkService boundService() {
        // A one-element array lets the connection's callback hand the service back to this method.
        StepInsideSdkService[] service = new StepInsideSdkService[1];
        testConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((StepInsideSdkService.StepInsideSdkBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // The connection is kept in testConnection so a test can unbind it later. idle delivers
        // onServiceConnected before the array is read; the result is null if no connection came.
        app.bindService(new Intent(app, StepInsideSdkService.class), testConnection, Context.BIND_AUTO_CREATE);
        idle();
        return service[0];
    }

    @Test
    public void attachStartInForegroundStopDetachAndLoseTheService() throws Exception {
        Notification notification = new Notification.Builder(app, "positioning").setContentTitle("Positioning").build();
        StepInsideSdkManager manager = new StepInsideSdkManager.Builder(app)
                .setApiKey(new ApiKey(CUSTOMER))
                .setMapKeys(Collections.singletonList(new MapKey(HQ)))
                .setMockPositioningProvider(() -> new MockLocationAvailabilityEvent(20, LocationAvailability.Available))
                .setLogLevel(Log.DEBUG)
                .setForegroundNotification(notification)
                .setForegroundNotificationId(7)
                .build();
        assertEquals(Log.DEBUG, SdkInfo.INSTANCE.getLogLevel());
        List<Object> events = new ArrayList<>();
        StepInsideSdkManager.AttachCallback callback = new StepInsideSdkManager.AttachCallback() {
            @Override
            public void onAttached(StepInsideSdkHandle handle) {
                events.add(handle);
            }

            @Override
            public void onAttachmentLost() {
                events.add("lost");
            }
        };
        // Attaching before initialize is rejected.
        assertThrows(IllegalStateException.class, () -> manager.attachForeground(app, callback));
        manager.initialize();
        // One manager at a time.
        assertThrows(IllegalStateException.class, () -> new StepInsideSdkManager.Builder(app).setLogLevel(Log.DEBUG).build().initialize());
        manager.attachForeground(app, callback);
        idle();
        // The handle is the first event, added by onAttached while the looper idled.
        StepInsideSdkHandle handle = (StepInsideSdkHandle) events.get(0);
        StepInsideSdkService service = boundService();
        // The handle's positioning API is the very object the service runtime holds.
        assertSame(service.getRuntime().positioning(), handle.positioning());

        List<LocationAvailability> availability = new ArrayList<>();
        handle.positioning().addListener(new PositioningApi.Listener() {
            @Override
            public void onLocationAvailabilityUpdated(LocationAvailability value) {
                availability.add(value);
            }
        });
        handle.startInForeground();
        idle();
        // The service asked to be started in the foreground; the system's start reaches onStartCommand.
        Intent start = shadowOf(app).getNextStartedService();
        // getNextStartedService takes the recorded start intent, and the test passes it on with
        // flags 0 and start id 1. Only after that does the service show the builder's notification
        // under id 7.
        service.onStartCommand(start, 0, 1);
        assertSame(notification, shadowOf(service).getLastForegroundNotification());
        assertEquals(7, shadowOf(service).getLastForegroundNotificationId());
        // Idles every 20 ms for up to 5 s of wall time until the mock provider's event reaches the
        // listener. The exact singleton list below shows it arrived once.
        for (long end = System.currentTimeMillis() + 5_000; availability.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
        }
        assertEquals(Collections.singletonList(LocationAvailability.Available), availability);

        handle.stop();
        idle();
        // Stopping through the handle also takes the service out of the foreground.
        assertTrue(shadowOf(service).isForegroundStopped());

        // A background attachment gets its own handle; the first one detaches.
        manager.attachBackground(app, callback);
        idle();
        handle.detach();
        // A detached handle throws on API access.
        assertThrows(IllegalStateException.class, handle::positioning);
        // The test drops its own binding, so after terminate only the second attachment keeps the
        // service alive.
        app.unbindService(testConnection);
        manager.terminate();
        idle();
        assertEquals(2, events.size());
        // The service dies with its last binding, which the remaining attachment learns.
        ((StepInsideSdkHandle) events.get(1)).detach();
        idle();
        assertTrue(events.contains("lost"));
    }

    /**
     * Idles the main looper every 20 ms for up to 10 s of wall time. If the error never comes, it
     * fails with the list's contents in the message.
     */
    private static void awaitIn(List<StepInsideSdkError> errors, StepInsideSdkError awaited) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !errors.contains(awaited) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
        }
        assertTrue(errors + " has no " + awaited, errors.contains(awaited));
    }

    /** Initializes the manager and returns the handle of a background attachment. */
    private StepInsideSdkHandle attachedOn(StepInsideSdkManager manager) {
        // The handle is set by onAttached during idle and is returned as null if the attachment
        // has not been delivered by then.
        manager.initialize();
        StepInsideSdkHandle[] handle = new StepInsideSdkHandle[1];
        manager.attachBackground(app, new StepInsideSdkManager.AttachCallback() {
            @Override
            public void onAttached(StepInsideSdkHandle h) {
                handle[0] = h;
            }

            @Override
            public void onAttachmentLost() {
            }
        });
        idle();
        return handle[0];
    }

    /**
     * Sets only the API key and one map key; callers initialize the manager themselves, directly
     * or through attachedOn.
     */
    private StepInsideSdkManager managerOn(String mapKey) {
        return new StepInsideSdkManager.Builder(app)
                .setApiKey(new ApiKey(CUSTOMER))
                .setMapKeys(Collections.singletonList(new MapKey(mapKey)))
                .build();
    }

    @Test
    public void terminateAfterTheServiceCrashedUnbindsTheSdk() {
        StepInsideSdkManager manager = managerOn(HQ);
        manager.initialize();
        idle();
        // The connection that initialize made to the service, taken from the shadow's list of
        // bound connections.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        // A crashed service process is reported so; the binding stays and reconnects on its restart.
        connection.onServiceDisconnected(new ComponentName(app, StepInsideSdkService.class));
        manager.terminate();
        idle();
        // terminate still unbinds a connection that has been told of a disconnect.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
    }

    @Test
    public void mapLoadFailuresReachStatusListenersOnTheMainThread() throws Exception {
        // The stub server knows no such map key.
        StepInsideSdkManager manager = managerOn("00000000-0000-4000-8000-000000000000");
        try {
            StepInsideSdkHandle handle = attachedOn(manager);
            List<StepInsideSdkError> errors = new ArrayList<>();
            handle.addStatusListener(error -> {
                // Checks, on every status error, that the delivery runs on the main looper.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                errors.add(error);
            });
            handle.start();
            awaitIn(errors, StepInsideSdkError.FailedToLoadMapData);

            // Offline, a restart retries the pending map at once and finds no connection.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            handle.stop();
            handle.start();
            awaitIn(errors, StepInsideSdkError.FailedToLoadMapDataDueToNoInternetConnection);
            handle.detach();
        } finally {
            manager.terminate();
            idle();
        }
    }

    @Test
    public void wifiOffOnTheLoadedMapReachesStatusListenersAndASecondBuildUsesTheCachedMap() throws Exception {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // As in a new process, SdkConfig holds its static default until the SDK sets its own version.
        SdkConfig.sdkVersion = new com.sellaren.stepinside.sdk.internal.obfuscated.SdkVersion("4.13.3");
        // Clears the stub's record of map file requests, so the final check counts only this
        // test's downloads.
        StubServer.received("/maps/hq-v1.slrt1").clear();
        // Two managers are built in turn: the first downloads the map, and the second must load it
        // from the cache, so exactly one request reaches the stub.
        for (int build = 0; build < 2; build++) {
            StepInsideSdkManager manager = managerOn(HQ);
            try {
                StepInsideSdkHandle handle = attachedOn(manager);
                List<StepInsideSdkError> errors = new ArrayList<>();
                handle.addStatusListener(errors::add);
                handle.start();
                // The map's settings ask for Wi-Fi.
                awaitIn(errors, StepInsideSdkError.WiFiNotEnabled);
                handle.detach();
            } finally {
                manager.terminate();
                idle();
            }
        }
        assertEquals(1, StubServer.received("/maps/hq-v1.slrt1").size());
    }

    @Test
    public void positionsOnTheMapEnterGeoMessengerZonesAndRouteThroughTheSdk() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The levels of the map's two radios near the start of its corridor (stubs/data/maps/hq-v1).
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                PositioningFactoryTest.wifi("a0:b1:c2:d3:e4:01", -50), PositioningFactoryTest.wifi("a0:b1:c2:d3:e4:02", -80)));
        StepInsideSdkManager manager = new StepInsideSdkManager.Builder(app)
                .setApiKey(new ApiKey(CUSTOMER))
                .setMapKeys(Collections.singletonList(new MapKey(HQ)))
                .setEnableGeoMessenger(true)
                .build();
        try {
            StepInsideSdkHandle handle = attachedOn(manager);
            List<GeoMessengerZone> entered = new ArrayList<>();
            handle.geoMessenger().addListener(new GeoMessengerApi.Listener() {
                @Override
                public void onZoneEntered(GeoMessengerZone zone) {
                    entered.add(zone);
                }
            });
            handle.start();
            // The map's id (hq-map) names the zones (stubs/data/geomessenger/hq-map); the lobby
            // holds the corridor.
            for (int round = 0; round < 30 && entered.isEmpty(); round++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(50);
            }
            assertEquals("lobby", entered.get(0).getId());
            assertEquals("lobby", handle.geoMessenger().getCurrentZones().get(0).getId());

            // From the last location along the corridor to its far end.
            SimplePath path = (SimplePath) handle.wayfinding().findPath(new LocationCoordinates(59.3293, 18.068952, new FloorId("0")));
            List<SimplePathSegment> segments = path.getSegments();
            // The path starts at the last location and ends at the goal's longitude, each to
            // within 1e-9 degrees.
            assertEquals(handle.positioning().getLastLocation().getCoordinates().getLongitude(), segments.get(0).getFrom().getLongitude(), 1e-9);
            assertEquals(18.068952, segments.get(segments.size() - 1).getTo().getLongitude(), 1e-9);

            // Restarted offline, the geo messenger's first sync of the zone fails.
            List<StepInsideSdkError> errors = new ArrayList<>();
            handle.addStatusListener(errors::add);
            // With the device offline, the restart's zone sync fails; the listener was added just
            // before, so only errors from here on are collected.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            handle.stop();
            handle.start();
            awaitIn(errors, StepInsideSdkError.FailedToLoadGeoMessengerData);
            handle.detach();
        } finally {
            manager.terminate();
            idle();
        }
    }
}

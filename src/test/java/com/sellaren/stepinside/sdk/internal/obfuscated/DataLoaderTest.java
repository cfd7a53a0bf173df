/*
 * Tests geo-messenger zone loading against a local stub HTTP server. GeoMessengerSync is used
 * directly to check conditional requests, and DataLoader is used with a listener that logs each
 * callback as a string in events, so each test compares the exact sequence of loads, entries,
 * exits and errors. Each test gets its own server on a free port, with the SDK base URL pointed at
 * it before the test and reset after it. DataLoader is given a main-looper handler, and idle runs
 * whatever is queued on it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/**
 * Geo-messenger sync against the stub server (stubs/data/geomessenger/hq-map: a lobby circle of
 * 20 m on floor 0 and a cafe circle of 8 m on floor 1, its centre 11 m north of the lobby's, each
 * with one message).
 */
@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server address to
        // build the base URL.
        server = StubServer.start(0, Paths.get("stubs/data"));
        SdkConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The base URL is a static setting, so it is reset to keep the stub address out of other
        // tests.
        SdkConfig.setBaseUrl(null);
    }

    private DataLoader loader(String mapId) {
        DataLoader loader = new DataLoader(new Handler(Looper.getMainLooper()), context, mapId);
        loader.addListener(new DataLoaderListener() {
            @Override
            public void onZoneEntered(InternalGeoMessengerZone zone) {
                // Reads the first message's content, so entering a zone with no messages would
                // throw here.
                events.add("entered " + zone.getId() + ": " + zone.getGeoMessengerMessageList().get(0).getContent());
            }

            @Override
            public void onZoneExited(InternalGeoMessengerZone zone) {
                events.add("exited " + zone.getId());
            }

            @Override
            public void onError(LoadError errorType) {
                events.add("error " + errorType);
            }

            @Override
            public void onDataLoaded() {
                events.add("loaded");
            }
        });
        return loader;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secondSyncIsAnswered304() throws Exception {
        // Two syncs on one GeoMessengerSync: the first downloads and marks zones and messages
        // changed, and the second is expected to report nothing changed while keeping the same
        // ETags and both zones.
        GeoMessengerSync sync = new GeoMessengerSync("hq-map", new ApiClient(SdkConfig.getBssBaseUrl()));
        ZoneCache first = sync.sync().getCache();
        ZoneSyncResult second = sync.sync();

        assertTrue(first.isZonesChanged() && first.isMessagesChanged());
        assertFalse(second.getCache().isZonesChanged());
        assertFalse(second.getCache().isMessagesChanged());
        assertEquals(first.getZonesEtag(), second.getCache().getZonesEtag());
        assertEquals(first.getZoneEtags(), second.getCache().getZoneEtags());
        assertEquals(2, second.getZones().size());
    }

    @Test
    public void zonesSurvive304AndLocationsEnterAndExitThem() {
        DataLoader loader = loader("hq-map");
        // The second sync must keep the zones loaded, since the cafe is entered afterwards; both
        // syncs log "loaded".
        loader.sync();
        idle();
        loader.sync();
        idle();
        // The same latitude and longitude on floor 1 falls in the cafe and on floor 0 in the
        // lobby, so the floor decides the zone; the cafe exit is logged before the lobby entry.
        loader.updateLocation(new Coordinate3D(59.3294, 18.0688, new FloorLevel(1)));
        idle();
        assertEquals("cafe", loader.currentZones().get(0).getId());
        loader.updateLocation(new Coordinate3D(59.3294, 18.0688, new FloorLevel(0)));
        idle();

        assertEquals(Arrays.asList("loaded", "loaded", "entered cafe: Lunch is served", "exited cafe",
                "entered lobby: Welcome to HQ"), events);
    }

    @Test
    public void walkingAlongTheEdgeEntersOnceWithinTheRadiusAndExitsOnceBeyondTheHysteresis() {
        DataLoader loader = loader("hq-map");
        loader.sync();
        // Metres north of the lobby's centre: back and forth between its radius of 20 m and the
        // radius plus the hysteresis of 2 m, then beyond and back into that band.
        for (double north : new double[] {19, 21, 19, 21, 19, 23, 21}) {
            // Metres north are turned into degrees of latitude with an Earth radius of 6371008.8
            // m: 19 m is 19 / 6371008.8 rad, about 0.000171 degrees.
            loader.updateLocation(new Coordinate3D(59.3293 + Math.toDegrees(north / 6371008.8), 18.0688, new FloorLevel(0)));
        }
        idle();

        assertEquals(Arrays.asList("loaded", "entered lobby: Welcome to HQ", "exited lobby"), events);
    }

    @Test
    public void failedSyncsReportWhy() {
        // Both loaders share events, so the errors appear in the order of the syncs; the second
        // sync runs with the active network cleared.
        loader("no-such-map").sync();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        loader("hq-map").sync();
        idle();

        assertEquals(Arrays.asList("error FAILED_SERVER_COMMUNICATION", "error MISSING_INTERNET_CONNECTION"), events);
    }
}

/*
 * Checks that a location inside a zone of the selected map fires onZoneEntered exactly once and
 * then shows as a current zone, and that stopping the messenger clears the current zones. Zones
 * load asynchronously after start, so the test keeps re-sending the same location, idling the main
 * looper each time, until an entry arrives or 10 seconds pass.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.GeoMessengerApi;
import com.sellaren.stepinside.sdk.GeoMessengerZone;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.SellarenLocationSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkConfig;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/**
 * The geo messenger on a started SDK: zones of the map in use (stubs/data/geomessenger/hq-map)
 * are loaded in the background and a location in the lobby enters it.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoMessengerImplTest {

    @Test
    public void locationInAZoneEntersIt() throws Exception {
        HttpServer server = StubServer.start(0, Paths.get("stubs/data"));
        // The base URL is global state; it is reset to null in finally so that no other test keeps
        // the stub's port.
        SdkConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // The third argument is a callback that does nothing and returns Unit.
            GeoMessengerImpl geoMessenger = new GeoMessengerImpl(RuntimeEnvironment.getApplication(),
                    new AndroidMainThreadHandler(new Handler(Looper.getMainLooper())), () -> Unit.INSTANCE);
            List<GeoMessengerZone> entered = new ArrayList<>();
            geoMessenger.addListener(new GeoMessengerApi.Listener() {
                @Override
                public void onZoneEntered(GeoMessengerZone zone) {
                    entered.add(zone);
                }
            });
            // Selects which map's zones are loaded, and is set here before start.
            geoMessenger.setMapId("hq-map");
            geoMessenger.start();
            // Floor id 0, accuracy 2 and a map location source; the coordinates are expected to
            // fall inside the lobby zone.
            Location inLobby = new Location(59.3293, 18.0688, new FloorId("0"), 2.0,
                    new SellarenLocationSource(new MapKey("hq"), new SellarenLocationSource.DebugInformation("v1")), new Date());
            // The zones arrive from a background sync; each location is tested against what is loaded.
            for (long end = System.currentTimeMillis() + 10_000; entered.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
                // Each pass re-sends the location and idles the main looper so a queued entry
                // callback can run.
                geoMessenger.updateLocation(inLobby);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // Exactly one entry although the location was sent many times, so staying inside a
            // zone does not fire again.
            assertEquals(1, entered.size());
            assertEquals("lobby", entered.get(0).getId());
            assertEquals("Welcome to HQ", entered.get(0).getMessages().get(0).getContent());
            // Vendor-specific content comes through as the raw JSON text.
            assertEquals("{\"color\":\"blue\"}", entered.get(0).getMessages().get(0).getVendorSpecificContent());
            assertEquals("lobby", geoMessenger.getCurrentZones().get(0).getId());
            geoMessenger.stop();
            // A stopped geo messenger is in no zone.
            assertTrue(geoMessenger.getCurrentZones().isEmpty());
        } finally {
            server.stop(0);
            SdkConfig.setBaseUrl(null);
        }
    }
}

/*
 * Starts a local HTTP server on a free port over stubs/data, points SdkConfig at it and
 * initializes Telemetry with customer, map keys, device and SDK version; each test logs through
 * the telemetry client and reads the GELF JSON the server received at /gelf. The server must start
 * before the base URL is set, because the URL needs its port. Teardown shuts Telemetry down before
 * clearing the URL and stopping the server.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back just below.
        server = StubServer.start(0, Paths.get("stubs/data"));
        SdkConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        // Cleared so that a message from an earlier test cannot satisfy awaitFirst.
        StubServer.received("/gelf").clear();
        Telemetry.initialize("customer-1", Arrays.asList("map-a", "map-b"), "device-9", "4.13.3",
                new AndroidNetworkMonitor(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stopServer() {
        Telemetry.shutdown();
        SdkConfig.setBaseUrl(null);
        server.stop(0);
    }

    @Test
    public void loggedErrorReachesServerAsGelfWithSessionFields() throws Exception {
        // Logged offline, the record waits for the network to come back.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the record is kept back, which the empty check just below
        // confirms.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Telemetry.getTelemetryClient().log(ErrorCode.NAV_FILTER_POSITIONING_ENGINE__FAILED_TO_INITIALIZE_BUILDING_MAP,
                new IllegalStateException("no floors"));
        assertTrue(StubServer.received("/gelf").isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Restoring the network info alone notifies nobody, so each registered callback is told by
        // hand that a network is available.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }

        JSONObject gelf = new JSONObject(awaitFirst(StubServer.received("/gelf")));
        assertEquals("1.1", gelf.getString("version"));
        assertEquals("Failed to initialize building map.", gelf.getString("short_message"));
        assertTrue(gelf.getString("full_message").contains("no floors"));
        // Session fields are sent as GELF additional fields with a leading underscore, and the map
        // keys are joined by a comma.
        assertEquals(3, gelf.getInt("level"));
        assertEquals(10500, gelf.getInt("_code"));
        assertEquals("customer-1", gelf.getString("_customerId"));
        assertEquals("map-a,map-b", gelf.getString("_mapKeys"));
        assertEquals("device-9", gelf.getString("_deviceId"));
        assertEquals("4.13.3", gelf.getString("_sdkVersion"));
    }

    @Test
    public void unreportableErrorIsNotSent() throws Exception {
        // Both calls pass a null throwable.
        Telemetry.getTelemetryClient().log(ErrorCode.MAP_HANDLER__NOT_CONNECTED_TO_NETWORK, null);
        Telemetry.getTelemetryClient().log(ErrorCode.TEST__SIMPLE_INFO_EVENT, null);

        // One queue, one thread: had the first been sent, it would have arrived first.
        assertEquals(10000, new JSONObject(awaitFirst(StubServer.received("/gelf"))).getInt("_code"));
    }

    /** Messages go out on the sender's own thread: waits up to 10 s for the first one. */
    static String awaitFirst(List<String> received) throws InterruptedException {
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Fails with a message if nothing came within the 100 polls.
        assertTrue("nothing received", !received.isEmpty());
        return received.get(0);
    }
}

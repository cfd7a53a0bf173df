/*
 * Runs LocationReporter and ApiRequest against a local StubServer, whose recorded request bodies
 * are read back per path. One test checks that the usage upload, the location batches and the end
 * request share one device session id. A second checks that a reply other than 200 goes to
 * parseError. A third checks that usage reporting started offline and then stopped leaves no live
 * sender and uploads nothing. Senders run on background threads, so results are polled with
 * awaitFirst and awaitWith rather than read at once.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static com.sellaren.stepinside.sdk.internal.obfuscated.TelemetryTest.awaitFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LocationReporterTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 leaves the choice of a free port to the system; the real port is read back from
        // getAddress.
        server = StubServer.start(0, Paths.get("stubs/data"));
        SdkConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        // The recorded lists outlive a test, so they are cleared first; otherwise records from
        // earlier tests could satisfy the waits below.
        StubServer.received("/uploadusageinfo").clear();
        StubServer.received("/v1/api/device_data/location").clear();
        StubServer.received("/endlocation").clear();
    }

    @After
    public void stopServer() {
        // Resets the base URL that startServer pointed at this server, before the server goes
        // away.
        SdkConfig.setBaseUrl(null);
        server.stop(0);
    }

    @Test
    public void usageUploadOpensTheSessionOfTheLocationBatchAndItsEnd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No map is in use.
        UsedMapInfo noMap = () -> null;
        LocationReporter reporter = new LocationReporter(new UsageInfo(SdkConfig.createClientInfo(context), noMap, "customer-1"),
                new WebLoggerSettings() { }, new AndroidNetworkStatusHelper(context));
        // One confirmed location on floor 2; flushLocations lets this part batch be sent without
        // waiting for a full one.
        reporter.onStepLocation(new Coordinate3D(59.33, 18.06, new FloorLevel(2)), 59.33, 18.06,
                LocationStatus.CONFIRMED, NavFilterStatus.RELIABLE, ActivityState.FOREGROUND);
        reporter.flushLocations();

        // The map's analytics driver starts usage reporting, and the engine stops it on stop and
        // again on terminate.
        PositioningSource map = (PositioningSource) Proxy.newProxyInstance(PositioningSource.class.getClassLoader(),
                new Class<?>[] {PositioningSource.class}, (proxy, method, args) -> null);
        // The driver's factories hand back the reporter built above, so its session is the one
        // under test.
        MapAnalyticsDriver driver = new MapAnalyticsDriver(null, map, (info, settings) -> reporter,
                (info, settings, source) -> new BeaconObservationReporter(null, settings, null, source));
        JSONObject usage = new JSONObject(awaitFirst(StubServer.received("/uploadusageinfo")));
        List<String> batches = StubServer.received("/v1/api/device_data/location");
        JSONObject batch = new JSONObject(awaitWith(batches, "\"floor\":2"));
        // A floor 3 location that is not flushed, so it stays below a batch when the driver stops.
        reporter.onStepLocation(new Coordinate3D(59.33, 18.06, new FloorLevel(3)), 59.33, 18.06,
                LocationStatus.CONFIRMED, NavFilterStatus.RELIABLE, ActivityState.FOREGROUND);
        // Two stops: the end request must still be sent only once, as the frequency check below
        // shows.
        driver.stop();
        driver.stop();
        // The remainder below a batch goes out in the sender's next pass, after the end.
        JSONObject remainder = new JSONObject(awaitWith(batches, "\"floor\":3"));

        assertEquals("customer-1", usage.getString("customerId"));
        assertEquals(SdkConfig.getClientId(context), usage.getString("clientId"));
        JSONObject location = batch.getJSONArray("locations").getJSONObject(0);
        assertEquals(1, batch.getJSONArray("locations").length());
        assertEquals("location", location.getString("type"));
        assertEquals(2, location.getInt("floor"));
        // The remainder sent after the end still carries the session id of the first batch.
        assertEquals(batch.getString("deviceSessionId"), remainder.getString("deviceSessionId"));
        assertEquals(1, Collections.frequency(StubServer.received("/endlocation"),
                "deviceSessionId=" + batch.getString("deviceSessionId")));
    }

    @Test
    public void answerOtherThan200WithoutBodyGoesToParseError() throws Exception {
        // The GELF input answers 202 with no body.
        ApiRequest<String> request = new ApiRequest<String>("http://127.0.0.1:" + server.getAddress().getPort() + "/gelf",
                "application/json", ApiRequest.HttpMethod.POST) {
            @Override
            public String parseResponse(InputStream inputStream) {
                return "response";
            }

            @Override
            public String parseError(InputStream inputStream) {
                return "error";
            }
        };
        // The stub's 202 reply is not 200, so execute returns what parseError gives.
        assertEquals("error", request.execute("{}"));
    }

    @Test
    public void usageUploadRetriedOfflineEndsAtStop() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the usage upload can only wait and retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LocationReporter reporter = new LocationReporter(new UsageInfo(SdkConfig.createClientInfo(context), () -> null, "customer-stopped"),
                new WebLoggerSettings() { }, new AndroidNetworkStatusHelper(context));
        // Snapshot of live threads, so that only a sender started by this test is checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        reporter.startUsageReporting();
        reporter.stopReporting();
        // The network returns before the check, so a sender that outlived the stop would upload
        // and fail the check on customer-stopped.
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // The retry sleeps 10 s between tries: an interrupt wakes it at once. A sender that saw
        // the stop before its first try has ended already.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("UsageInfo thread") && !before.contains(thread)) {
                thread.interrupt();
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
        for (String usage : StubServer.received("/uploadusageinfo")) {
            assertFalse(usage.contains("customer-stopped"));
        }
    }

    /** Waits up to 20 s for the first record that holds the text: other tests' senders may post here too. */
    private static String awaitWith(List<String> received, String text) throws InterruptedException {
        // 200 polls of 100 ms give the 20 s limit.
        for (int i = 0; i < 200; i++) {
            for (String record : received) {
                if (record.contains(text)) {
                    return record;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no record with " + text);
    }
}

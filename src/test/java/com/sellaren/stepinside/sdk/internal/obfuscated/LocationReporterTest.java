package com.sellaren.stepinside.sdk.internal.obfuscated;

import static com.sellaren.stepinside.sdk.internal.obfuscated.TelemetryTest.awaitFirst;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Paths;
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
        server = StubServer.start(0, Paths.get("stubs/data"));
        SdkConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        StubServer.received("/uploadusageinfo").clear();
        StubServer.received("/v1/api/device_data/location").clear();
        StubServer.received("/endlocation").clear();
    }

    @After
    public void stopServer() {
        SdkConfig.setBaseUrl(null);
        server.stop(0);
    }

    @Test
    public void usageUploadOpensTheSessionOfTheLocationBatchAndItsEnd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UsedMapInfo noMap = () -> null;
        LocationReporter reporter = new LocationReporter(new UsageInfo(SdkConfig.createClientInfo(context), noMap, "customer-1"),
                new WebLoggerSettings() { }, new AndroidNetworkStatusHelper(context));
        reporter.onStepLocation(new Coordinate3D(59.33, 18.06, new FloorLevel(2)), 59.33, 18.06,
                LocationStatus.CONFIRMED, NavFilterStatus.RELIABLE, ActivityState.FOREGROUND);
        reporter.flushLocations();

        reporter.startUsageReporting();
        JSONObject usage = new JSONObject(awaitFirst(StubServer.received("/uploadusageinfo")));
        JSONObject batch = new JSONObject(awaitFirst(StubServer.received("/v1/api/device_data/location")));
        reporter.stopReporting();
        String end = awaitFirst(StubServer.received("/endlocation"));

        assertEquals("customer-1", usage.getString("customerId"));
        assertEquals(SdkConfig.getClientId(context), usage.getString("clientId"));
        JSONObject location = batch.getJSONArray("locations").getJSONObject(0);
        assertEquals(1, batch.getJSONArray("locations").length());
        assertEquals("location", location.getString("type"));
        assertEquals(2, location.getInt("floor"));
        assertEquals("deviceSessionId=" + batch.getString("deviceSessionId"), end);
    }
}

/*
 * Checks end to end that the beacon observation reporter built by BeaconReporterFactory collects
 * the valid beacons seen in scans and, on stop, posts one report to a local stub HTTP server. The
 * report carries the customer id, each beacon once, and the floor taken from the positioning
 * source. The scan, measurement and positioning-source test doubles are dynamic proxies that
 * answer fixed values by method name. The base URL setting is global, so it points at the stub
 * server for this test and is cleared in finally.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sellaren.stepinside.sdk.internal.obfuscated.AndroidNetworkStatusHelper;
import com.sellaren.stepinside.sdk.internal.obfuscated.BeaconKey;
import com.sellaren.stepinside.sdk.internal.obfuscated.BeaconObservationReporter;
import com.sellaren.stepinside.sdk.internal.obfuscated.Coordinate3D;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorLevel;
import com.sellaren.stepinside.sdk.internal.obfuscated.MeasurementItem;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositionInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.ScanSnapshot;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLoggerSettings;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/**
 * The beacon observation reporter that PositioningFactory's factory builds, reporting to the stub
 * server when the map's analytics stop.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconObservationReporterTest {
    /**
     * Customer id passed to the factory and expected back unchanged in the report's customerId
     * field.
     */
    private static final String CUSTOMER = "10ef49ac-7628-411e-ac62-0aa61e432516";
    /**
     * Id used for the valid measurements and expected back unchanged as the single observation's
     * beacon id.
     */
    private static final String BEACON = "f7826da6-4fa2-4e98-8024-bc5b71e0893e:1:2";

    /** An object of the interface answering the named methods; other methods return null. */
    private static <T> T answering(Class<T> type, Map<String, Object> answers) {
        // Looks calls up only by method name, so overloads share one answer and unlisted methods,
        // including equals and hashCode, return null; an unlisted method with a primitive return
        // type would fail when that null is unboxed.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> answers.get(method.getName())));
    }

    private static ScanSnapshot scan(MeasurementItem... items) {
        // getItems returns the given measurements in order.
        return answering(ScanSnapshot.class, Map.of("getItems", Arrays.asList(items)));
    }

    private static MeasurementItem beacon(String id, boolean valid) {
        return answering(MeasurementItem.class, Map.of("getRadioId", new BeaconKey(id), "isValid", valid));
    }

    @Test
    public void beaconsSeenAreReportedOnStop() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back to build the base URL.
        HttpServer server = StubServer.start(0, Paths.get("stubs/data"));
        SdkConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Context context = RuntimeEnvironment.getApplication();
            PositioningSource onFloor2 = answering(PositioningSource.class,
                    Map.of("getLocation", new Coordinate3D(59.33, 18.06, new FloorLevel(2))));
            // The factory is invoked with a position info whose fields are all null, a logger
            // settings object using only defaults, and a source at floor 2, which becomes the
            // floorId in the report.
            BeaconObservationReporter reporter = new BeaconReporterFactoryRef(
                    new BeaconReporterFactory(context, CUSTOMER, new AndroidNetworkStatusHelper(context)))
                    .invoke(new PositionInfo(null, null, null, null), new WebLoggerSettings() {
                    }, onFloor2);

            // The invalid measurement is dropped, and the same beacon seen in two scans gives a
            // single observation, as the length-1 assertion shows.
            reporter.onBleScan(scan(beacon(BEACON, true), beacon("invalid", false)));
            reporter.onBleScan(scan(beacon(BEACON, true)));
            reporter.stop();
            List<String> received = StubServer.received("/api/v2/beacon-observations");
            // The report may arrive after stop returns, so this polls every 20 ms for up to 5
            // seconds; if nothing arrives, get(0) below fails.
            for (long end = System.currentTimeMillis() + 5000; received.isEmpty() && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }

            JSONObject report = new JSONObject(received.get(0));
            assertEquals(CUSTOMER, report.getString("customerId"));
            JSONArray observations = report.getJSONArray("observations");
            assertEquals(1, observations.length());
            assertEquals(BEACON, observations.getJSONObject(0).getString("sellarenBeaconId"));
            // The floor number of the source's coordinate is sent as a string.
            assertEquals("2", observations.getJSONObject(0).getString("floorId"));
        } finally {
            // Runs even when an assertion fails, so the global base URL never keeps pointing at a
            // stopped server.
            server.stop(0);
            SdkConfig.setBaseUrl(null);
        }
    }
}

/*
 * Checks WayfindingApiImpl's path search on a hand-built network of points and links, without the
 * Android runtime. setUp fills the point and link maps and attaches them as the NetworkCore of a
 * BuildingMap parsed from a small JSON document. The engine is a dynamic proxy: it answers
 * getSubMap with that map's submap, getLastLocation with the lastLocation field, and anything else
 * with null. nodes flattens a SimplePath into latitude,longitude,floor strings, so tests compare
 * paths as node lists.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sellaren.stepinside.sdk.AndroidLocationSource;
import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.SimplePath;
import com.sellaren.stepinside.sdk.SimplePathSegment;
import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingMap;
import com.sellaren.stepinside.sdk.internal.obfuscated.Coordinates;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorLevel;
import com.sellaren.stepinside.sdk.internal.obfuscated.LinkDirection;
import com.sellaren.stepinside.sdk.internal.obfuscated.LinkEntry;
import com.sellaren.stepinside.sdk.internal.obfuscated.LinkId;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkCore;
import com.sellaren.stepinside.sdk.internal.obfuscated.PointEntry;
import com.sellaren.stepinside.sdk.internal.obfuscated.PointId;
import com.sellaren.stepinside.sdk.internal.obfuscated.PointType;
import com.sellaren.stepinside.sdk.internal.obfuscated.SubMapModel;
import com.sellaren.stepinside.sdk.internal.obfuscated.SubMapId;
import com.sellaren.stepinside.sdk.internal.obfuscated.WayfindingNetworkMap;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;

/**
 * Wayfinding on a small two-floor network: A-B-C on floor 0 with B to C one-way, a detour C-E-B,
 * stairs C-D up to floor 1, D-F on floor 1, and a link G-H on floor 1 that nothing reaches.
 */
public class WayfindingApiImplTest {
    /**
     * Keyed by the ids the entries carry; point and link overwrite an entry whose id repeats.
     */
    private final Map<PointId, PointEntry> points = new HashMap<>();
    private final Map<LinkId, LinkEntry> links = new HashMap<>();
    private Location lastLocation;
    private WayfindingApiImpl wayfinding;

    /**
     * The third coordinate is the floor number times 4.0, so floor 0 points get 0.0 and floor 1
     * points get 4.0.
     */
    private void point(int id, double lat, double lon, int floor) {
        points.put(new PointId(id), new PointEntry(new PointId(id), new Coordinates(lat, lon, floor * 4.0, new FloorLevel(floor)), PointType.NORMAL));
    }

    /**
     * The distance is handed to the network as given, not computed from the points, which is why
     * C-D counts 5 although the two points share a position.
     */
    private void link(int id, int start, int end, double distance, LinkDirection direction) {
        links.put(new LinkId(id), new LinkEntry(new LinkId(id), new PointId(start), new PointId(end), distance, direction));
    }

    /**
     * Floor ids are the floor number as a string, matching the FloorLevel numbers given to the
     * points.
     */
    private static LocationCoordinates at(double lat, double lon, int floor) {
        return new LocationCoordinates(lat, lon, new FloorId(String.valueOf(floor)));
    }

    @Before
    public void setUp() throws Exception {
        point(1, 59.0000, 18.0000, 0); // A
        point(2, 59.0001, 18.0000, 0); // B
        point(3, 59.0002, 18.0000, 0); // C
        point(5, 59.00015, 18.0002, 0); // E
        // D has C's latitude and longitude one floor up, so C-D is the stair link between floors.
        point(4, 59.0002, 18.0000, 1); // D
        point(6, 59.0003, 18.0000, 1); // F
        // G and H are linked only to each other, so nothing else on floor 1 reaches their link.
        point(7, 59.0005, 18.0005, 1); // G
        point(8, 59.0006, 18.0005, 1); // H
        link(1, 1, 2, 11, LinkDirection.BOTH);
        link(2, 2, 3, 11, LinkDirection.START_TO_END);
        link(3, 3, 5, 15, LinkDirection.BOTH);
        link(4, 5, 2, 15, LinkDirection.BOTH);
        link(5, 3, 4, 5, LinkDirection.BOTH);
        link(6, 4, 6, 11, LinkDirection.BOTH);
        link(7, 7, 8, 11, LinkDirection.BOTH);
        // The JSON holds one submap on floor 0 with no radio map; the network core set next
        // carries the points of both floors.
        String json = "{\"mapInfo\":{\"name\":\"HQ\",\"dataDate\":\"2024-01-01\",\"venueId\":\"v\",\"mapId\":\"m\",\"mapVersionId\":\"v1\"},"
                + "\"subMaps\":[{\"subMapId\":\"s\",\"floorId\":0,\"name\":\"HQ\",\"hasRadioMap\":false}]}";
        BuildingMap buildingMap = BuildingMap.fromStream(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), true);
        buildingMap.setNetworkCore(new NetworkCore(points, links));
        final SubMapModel subMap = buildingMap.getSubMapById(new SubMapId("s"));
        // The proxy answers by method name only. lastLocation is read at the time of each call, so
        // a test can set it after setUp.
        PositioningEngine engine = (PositioningEngine) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PositioningEngine.class},
                (proxy, method, args) -> method.getName().equals("getSubMap") ? subMap : method.getName().equals("getLastLocation") ? lastLocation : null);
        wayfinding = new WayfindingApiImpl(engine, WayfindingNetworkMap::new);
    }

    /**
     * A path of n segments gives n + 1 nodes; for example, the six segments of the stairs path
     * give the seven expected entries.
     */
    private static List<String> nodes(SimplePath path) {
        List<String> nodes = new ArrayList<>();
        for (SimplePathSegment segment : path.getSegments()) {
            LocationCoordinates from = segment.getFrom();
            nodes.add(from.getLatitude() + "," + from.getLongitude() + "," + from.getFloorId().getValue());
        }
        LocationCoordinates last = path.getSegments().get(path.getSegments().size() - 1).getTo();
        nodes.add(last.getLatitude() + "," + last.getLongitude() + "," + last.getFloorId().getValue());
        return nodes;
    }

    @Test
    public void findsPathFromLastLocationUpTheStairs() throws Exception {
        // The location lies 0.00001 degrees west of link A-B and 0.00002 north of A. The path
        // first steps east onto the link at that latitude, and at the end it leaves D-F at the
        // goal's latitude, 59.00025.
        lastLocation = new Location(59.00002, 17.99999, new FloorId("0"), 3.0, new AndroidLocationSource("test"), new Date());
        SimplePath path = (SimplePath) wayfinding.findPath(at(59.00025, 18.00001, 1));
        // From the location onto A-B, along B, C, up to D, onto D-F, to the goal.
        String[] expected = {"59.00002,17.99999,0", "59.00002,18.0,0", "59.0001,18.0,0", "59.0002,18.0,0", "59.0002,18.0,1",
                "59.00025,18.0,1", "59.00025,18.00001,1"};
        List<String> nodes = nodes(path);
        // The node count is checked first, with the whole list as the message. Then each node is
        // compared, latitude and longitude within 1e-9 and floor ids exactly.
        assertEquals(nodes.toString(), expected.length, nodes.size());
        for (int i = 0; i < expected.length; i++) {
            String[] want = expected[i].split(",");
            String[] got = nodes.get(i).split(",");
            assertEquals(nodes.toString(), Double.parseDouble(want[0]), Double.parseDouble(got[0]), 1e-9);
            assertEquals(nodes.toString(), Double.parseDouble(want[1]), Double.parseDouble(got[1]), 1e-9);
            assertEquals(nodes.toString(), want[2], got[2]);
        }

        // To a point beside E whose nearest network point is E, the end of C-E: no segment of 0 m.
        for (SimplePathSegment segment : ((SimplePath) wayfinding.findPath(at(59.00016343014558, 18.00021265743895, 0))).getSegments()) {
            // Each segment must move more than 1e-9 degrees in latitude plus longitude, so a
            // zero-length step at E fails the test.
            assertTrue(Math.abs(segment.getTo().getLatitude() - segment.getFrom().getLatitude())
                    + Math.abs(segment.getTo().getLongitude() - segment.getFrom().getLongitude()) > 1e-9);
        }
    }

    @Test
    public void oneWayLinkIsWalkedOnlyForwards() throws Exception {
        // From the middle of C-E back to A: C to B is shorter but against the one-way link, so the
        // path goes round through E.
        SimplePath path = (SimplePath) wayfinding.findPath(at(59.000175, 18.0001, 0), at(59.00002, 17.99999, 0));
        List<String> nodes = nodes(path);
        assertTrue(nodes.toString(), nodes.contains("59.00015,18.0002,0"));
        assertFalse(nodes.toString(), nodes.contains("59.0002,18.0,0"));
        // The last three nodes are B, the point on A-B level with the goal, and the goal, so the
        // detour rejoins the network at B.
        assertEquals("59.0001,18.0,0", nodes.get(nodes.size() - 3));
    }

    @Test
    public void unreachableGoalGivesNoPath() throws Exception {
        // Both goals return null rather than a partial path, one for want of a connection and one
        // for want of any points on its floor.
        LocationCoordinates from = at(59.00002, 17.99999, 0);
        // A link on the goal's floor that the network never reaches.
        assertNull(wayfinding.findPath(from, at(59.00055, 18.0005, 1)));
        // A floor with no links at all.
        assertNull(wayfinding.findPath(from, at(59.00002, 17.99999, 3)));
    }
}

/*
 * Checks the relay that PositioningEventRelayFactory builds, which turns a nav filter's location
 * update into listener calls. It sends availability first and then a public Location whose source
 * and accuracy come from the two getters the relay was given. The positioning source is a proxy
 * that answers only step length, heading offset and accelerometer scale. The tests trace the
 * accuracy formula and what happens when the map source or the location source is null.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.SellarenLocationSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import com.sellaren.stepinside.sdk.internal.obfuscated.Coordinate3D;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionType;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorLevel;
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalAvailability;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSourceImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationStatus;
import com.sellaren.stepinside.sdk.internal.obfuscated.NavFilterStatus;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningEventRelay;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PositioningEventRelayFactoryTest {
    /**
     * Availability and location callbacks are appended in arrival order, so tests can check that
     * availability comes first.
     */
    private final List<Object> received = new ArrayList<>();
    private final PositioningApi.Listener listener = new PositioningApi.Listener() {
        @Override
        public void onLocationUpdated(Location location) {
            received.add(location);
        }

        @Override
        public void onLocationAvailabilityUpdated(LocationAvailability availability) {
            received.add(availability);
        }
    };

    /** A map's positioning source with the settings the published accuracy is computed from. */
    private static PositioningSource source(final double stepLength, final double headingOffset, final double scale) {
        // Answers the three settings as boxed doubles and null for every other method.
        return (PositioningSource) Proxy.newProxyInstance(PositioningSource.class.getClassLoader(), new Class<?>[] {PositioningSource.class},
                (proxy, method, args) -> method.getName().equals("getStepLength") ? stepLength
                        : method.getName().equals("getHeadingOffset") ? headingOffset
                        : method.getName().equals("getAccelerometerScale") ? scale : null);
    }

    private PositioningEventRelay relay(PositioningSource map, LocationSource current) {
        // The map and the location source reach the relay as callbacks rather than as plain
        // values.
        Callback<PositioningSource> mapGetter = () -> map;
        Callback<LocationSource> sourceGetter = () -> current;
        return PositioningEventRelayFactory.instance.invoke(mapGetter, sourceGetter, listener);
    }

    /**
     * Sends one fixed update at 59.3, 18.1 on floor -1 with filter accuracy 4.0 while walking;
     * only the availability varies.
     */
    private static void update(PositioningEventRelay relay, InternalAvailability availability) {
        relay.onLocationUpdate(new Coordinate3D(59.3, 18.1, new FloorLevel(-1)), 4.0, LocationStatus.CONFIRMED, NavFilterStatus.RELIABLE,
                availability, 0.0, MotionType.WALKING, new LocationSourceImpl());
    }

    @Test
    public void engineLocationReachesTheListenerAfterItsAvailability() {
        SellarenLocationSource mapSource = new SellarenLocationSource(new MapKey("mall"), new SellarenLocationSource.DebugInformation("v7"));
        update(relay(source(0.7, 0.5, 2.0), mapSource), InternalAvailability.AVAILABLE);

        assertEquals(2, received.size());
        assertSame(LocationAvailability.Available, received.get(0));
        Location location = (Location) received.get(1);
        assertEquals(59.3, location.getCoordinates().getLatitude(), 0.0);
        assertEquals(18.1, location.getCoordinates().getLongitude(), 0.0);
        // Floor level -1 comes out as the floor id string "-1".
        assertEquals("-1", location.getFloorId().getValue());
        assertSame(mapSource, location.getSource());
        // The heading offset's sideways drift over one step joins the filter accuracy, then the
        // map's scale applies.
        assertEquals(Math.hypot(4.0, 0.7 * Math.sin(0.5)) * 2.0, location.getAccuracy(), 1e-9);
    }

    @Test
    public void withoutAPositioningSourceTheAccuracyIsZeroAndWithoutALocationSourceNothingIsSent() {
        SellarenLocationSource mapSource = new SellarenLocationSource(new MapKey("mall"), null);
        // With no map source, NotAvailable still reaches the listener and the location that
        // follows carries accuracy 0.
        update(relay(null, mapSource), InternalAvailability.NOT_AVAILABLE);
        // With no location source, neither availability nor location is sent, so the count stays
        // at 2.
        update(relay(source(0.7, 0.0, 1.0), null), InternalAvailability.AVAILABLE);

        assertEquals(2, received.size());
        assertSame(LocationAvailability.NotAvailable, received.get(0));
        assertEquals(0.0, ((Location) received.get(1)).getAccuracy(), 0.0);
    }
}

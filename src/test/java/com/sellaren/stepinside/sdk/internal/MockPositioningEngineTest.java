/*
 * Checks that MockPositioningEngine pulls scripted events from a MockPositioningProvider on
 * another thread, delivers them to listeners on the main thread and drops repeats. The provider
 * returns five scripted events and then, once the script runs out, stops the engine, releases a
 * latch and returns a blank event. The test waits on the latch, pauses so the last posts can land,
 * drains the main looper, and then compares the full sequence of callbacks with the engine's last
 * location and heading.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import com.sellaren.stepinside.sdk.AndroidLocationSource;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.mocking.MockHeadingEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationAvailabilityEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MockPositioningEngineTest {

    @Test
    public void replaysProviderEventsToListenersOnTheMainThread() throws Exception {
        // The early fix's source object; the later fix has an equal but separate source, so only
        // this object appears in received.
        LocationSource source = new AndroidLocationSource("mock");
        Location early = new Location(1.0, 2.0, null, 5.0, source, new Date(1000));
        Location later = new Location(1.5, 2.5, null, 3.0, new AndroidLocationSource("mock"), new Date(2000));
        Heading heading = new Heading(90.0, new Date(3000));
        final CountDownLatch exhausted = new CountDownLatch(1);
        // One-element arrays let the anonymous provider and listener reach values that are set
        // after they are created.
        final MockPositioningEngine[] engine = new MockPositioningEngine[1];
        final Iterator<MockPositioningEvent> script = Arrays.<MockPositioningEvent>asList(
                new MockLocationEvent(0, early),
                new MockLocationAvailabilityEvent(0, LocationAvailability.Available),
                new MockLocationAvailabilityEvent(0, LocationAvailability.Available),
                new MockLocationEvent(5, later),
                new MockHeadingEvent(0, heading)).iterator();
        MockPositioningProvider provider = new MockPositioningProvider() {
            @Override
            public MockPositioningEvent yieldNextMockPositioningEvent() {
                if (script.hasNext()) {
                    return script.next();
                }
                // When the script runs out the provider stops the engine itself, so no more events
                // are pulled, and the latch tells the waiting test thread that this point was
                // reached.
                engine[0].stop();
                exhausted.countDown();
                // A bare event of no known subtype is returned because the method must return
                // something.
                return new MockPositioningEvent(0) {
                };
            }
        };
        // Callbacks go through a main-looper handler, so under Robolectric they stay queued until
        // the test idles the looper.
        engine[0] = new MockPositioningEngine(provider, new AndroidMainThreadHandler(new Handler(Looper.getMainLooper())));
        final List<Object> received = new ArrayList<>();
        final boolean[] offMainThread = new boolean[1];
        engine[0].addListener(new PositioningApi.Listener() {
            private void receive(Object value) {
                // OR-ing keeps a single callback that ran off the main looper visible even if all
                // later ones ran on it.
                offMainThread[0] |= Looper.myLooper() != Looper.getMainLooper();
                received.add(value);
            }

            @Override
            public void onLocationUpdated(Location location) {
                receive(location);
            }

            @Override
            public void onHeadingUpdated(Heading h) {
                receive(h);
            }

            @Override
            public void onLocationAvailabilityUpdated(LocationAvailability availability) {
                receive(availability);
            }

            @Override
            public void onLocationSourceUpdated(LocationSource s) {
                receive(s);
            }
        });

        engine[0].start();
        // Waits up to 5 seconds for the script to run out; await returns false and the test fails
        // if it doesn't.
        assertTrue(exhausted.await(5, TimeUnit.SECONDS));
        // Gives the engine's thread time to post its final events before the looper is drained.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();

        // The first fix comes before any availability and is held back; the equal source of the
        // second fix and the repeated availability notify nothing.
        assertEquals(Arrays.<Object>asList(source, LocationAvailability.Available, later, heading), received);
        assertTrue(!offMainThread[0]);
        // The engine returns the very objects it last delivered, not copies or equal values.
        assertSame(later, engine[0].getLastLocation());
        assertSame(heading, engine[0].getLastHeading());
    }
}

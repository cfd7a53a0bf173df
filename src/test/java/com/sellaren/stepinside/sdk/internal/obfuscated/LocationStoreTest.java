/*
 * Checks LocationStore buffering. Repeated step locations and location updates within the
 * intervals are kept once each. A part batch is offered only after flush, while a full batch is
 * offered at once. clearLocations keeps usage updates. Each test gets a new store with default
 * WebLoggerSettings.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationStoreTest {
    private final LocationStore store = new LocationStore(new WebLoggerSettings() { });

    private void step() {
        store.onStepLocation(new Coordinate3D(1, 2, new FloorLevel(0)), 1, 2, LocationStatus.CONFIRMED,
                NavFilterStatus.RELIABLE, ActivityState.FOREGROUND);
    }

    private void update() {
        store.onLocationUpdate(null, new Coordinate3D(1, 2, new FloorLevel(0)), 1, 2, LocationStatus.CONFIRMED,
                ActivityState.FOREGROUND);
    }

    @Test
    public void locationsWithinTheIntervalAreKeptOnce() {
        store.setLocationInterval(60);
        store.setUsageInterval(60);
        step();
        step();
        update();
        update();

        // Two equal steps and two equal updates within 60 s leave one of each kind.
        assertEquals(2, store.pendingCount());
    }

    @Test
    public void partBatchIsOfferedOnlyAfterFlushAndFullBatchAtOnce() {
        step();
        // A single step is below BATCH_SIZE, so nothing is offered yet.
        assertEquals(0, store.peekLocations().size());
        store.flush();
        assertEquals(1, store.peekLocations().size());
        store.removeSent(1);

        // BATCH_SIZE + 1 steps give one full batch; the extra step is held back until a flush, so
        // nothing is offered after the batch is removed.
        for (int i = 0; i < LocationStore.BATCH_SIZE + 1; i++) {
            step();
        }
        assertEquals(LocationStore.BATCH_SIZE, store.peekLocations().size());
        store.removeSent(LocationStore.BATCH_SIZE);
        assertEquals(0, store.peekLocations().size());
    }

    @Test
    public void clearingLocationsKeepsUsageUpdates() {
        step();
        update();
        store.clearLocations();

        // The update survives while the step location is dropped.
        assertEquals(1, store.pendingCount());
    }
}

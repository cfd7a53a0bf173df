/*
 * A replayed mock event that carries a location, the value delivered once its delay has passed.
 */
package com.sellaren.stepinside.sdk.mocking;

import com.sellaren.stepinside.sdk.Location;

public final class MockLocationEvent extends MockPositioningEvent {
    private final Location location;

    public MockLocationEvent(long delayMs, Location location) {
        super(delayMs);
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}

/*
 * A replayed mock event that carries the location source, delivered after its delay like the other
 * mock positioning events.
 */
package com.sellaren.stepinside.sdk.mocking;

import com.sellaren.stepinside.sdk.LocationSource;

public final class MockLocationSourceEvent extends MockPositioningEvent {
    private final LocationSource locationSource;

    public MockLocationSourceEvent(long delayMs, LocationSource locationSource) {
        super(delayMs);
        this.locationSource = locationSource;
    }

    public LocationSource getLocationSource() {
        return locationSource;
    }
}

/*
 * A replayed mock event that carries a location availability; the heading, location and source
 * events share this same delay-then-value shape from MockPositioningEvent.
 */
package com.sellaren.stepinside.sdk.mocking;

import com.sellaren.stepinside.sdk.LocationAvailability;

public final class MockLocationAvailabilityEvent extends MockPositioningEvent {
    private final LocationAvailability locationAvailability;

    public MockLocationAvailabilityEvent(long delayMs, LocationAvailability locationAvailability) {
        super(delayMs);
        this.locationAvailability = locationAvailability;
    }

    public LocationAvailability getLocationAvailability() {
        return locationAvailability;
    }
}

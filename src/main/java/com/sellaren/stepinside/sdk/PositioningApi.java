package com.sellaren.stepinside.sdk;

/**
 * Location, heading, availability and source updates, and their last values.
 */
public interface PositioningApi {
    Subscription addListener(Listener listener);

    Location getLastLocation();

    Heading getLastHeading();

    LocationAvailability getLastLocationAvailability();

    /**
     * Every method does nothing by default, so a listener overrides only the updates it needs.
     */
    abstract class Listener {
        public void onLocationUpdated(Location location) {
        }

        public void onHeadingUpdated(Heading heading) {
        }

        public void onLocationAvailabilityUpdated(LocationAvailability locationAvailability) {
        }

        public void onLocationSourceUpdated(LocationSource locationSource) {
        }
    }
}

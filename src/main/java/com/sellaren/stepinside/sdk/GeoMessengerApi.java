package com.sellaren.stepinside.sdk;

import java.util.List;

/**
 * Zones entered and exited on the current map, and the zones the last location lies in.
 */
public interface GeoMessengerApi {
    Subscription addListener(Listener listener);

    List<GeoMessengerZone> getCurrentZones();

    /**
     * Every method does nothing by default, so a listener overrides only the events it needs.
     */
    abstract class Listener {
        public void onZoneEntered(GeoMessengerZone zone) {
        }

        public void onZoneExited(GeoMessengerZone zone) {
        }
    }
}

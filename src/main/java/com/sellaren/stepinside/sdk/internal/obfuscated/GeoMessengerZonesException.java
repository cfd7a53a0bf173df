/*
 * Checked exception with a fixed message; loadZones throws it on failure.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class GeoMessengerZonesException extends Exception {

    public GeoMessengerZonesException() {
        super("Error downloading GeoMessengerZones");
    }

}

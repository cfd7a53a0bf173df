/*
 * Checked exception with a fixed message; loadMessages throws it when any message request fails.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class GeoMessengerMessagesException extends Exception {

    public GeoMessengerMessagesException() {
        super("Error downloading GeoMessengerMessages");
    }

}

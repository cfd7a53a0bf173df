package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Hands out the current window of sensor values for the navigation state machine's checks.
 */
public interface SensorWindowProvider {
    Measurement getWindow(WindowQuery query);
}

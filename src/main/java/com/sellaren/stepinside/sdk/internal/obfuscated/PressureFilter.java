/*
 * Pressure filter fed with timed samples, exposing state, movement type and a single listener.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface PressureFilter {
    void addListener(PressureFilterListener pressureFilterListener);

    MovementType getMovementType();

    PressureFilterState getState();

    boolean isInitialized();

    void update(TimedValue timedValue);
}

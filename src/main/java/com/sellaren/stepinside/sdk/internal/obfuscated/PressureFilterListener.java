/*
 * Callbacks from a pressure filter for alarms, movement class changes and each new state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface PressureFilterListener {
    void onAlarm();

    void onMovementTypeChanged(MovementType movementType);

    void onStateUpdated(PressureFilterState pressureFilterState);
}

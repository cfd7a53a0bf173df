/*
 * Vertical movement class derived from pressure velocity magnitude.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum MovementType {
    NONE,
    ESCALATOR_SPEED,
    ELEVATOR_SPEED
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The kind of motion the filter assumes for the user.
 */
public enum MotionType {
    UNKNOWN,
    STANDING,
    WALKING,
    RUNNING,
    STAIR,
    ELEVATOR,
    ESCALATOR
}

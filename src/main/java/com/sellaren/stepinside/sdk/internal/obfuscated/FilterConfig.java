package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The kind of motion the filter assumes for the user.
 */
public enum FilterConfig {
    UNKNOWN,
    STANDING,
    WALKING,
    RUNNING,
    STAIR,
    ELEVATOR,
    ESCALATOR
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Whether the navigation filter's current state is reliable (see NavStateController.isReliable).
 */
public enum NavFilterStatus {
    RELIABLE,
    UNRELIABLE
}

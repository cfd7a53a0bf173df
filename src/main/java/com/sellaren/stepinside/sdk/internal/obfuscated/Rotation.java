package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Display rotation; the value is the angle in degrees the screen is turned from its natural
 * orientation.
 */
public enum Rotation {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    private final int value;

    Rotation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

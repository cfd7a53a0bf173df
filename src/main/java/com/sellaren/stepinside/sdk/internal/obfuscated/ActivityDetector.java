package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Names the user's activity as the motion classifier sees it.
 */
public final class ActivityDetector {
    private ActivityDetector() {
    }

    public enum ActivityState {
        STANDING,
        WALKING,
        RUNNING,
        UNKNOWN
    }
}

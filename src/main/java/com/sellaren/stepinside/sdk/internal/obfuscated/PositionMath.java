package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Turns the navigation filter's location accuracy into the accuracy that is published.
 */
public final class PositionMath {
    private PositionMath() {
    }

    /**
     * The accuracy radius (metres) combined with the sideways drift that a heading offset
     * (radians) gives over one step of the given length, as two independent errors. With no
     * heading offset the accuracy is returned unchanged.
     */
    public static double projectDistance(double accuracy, double stepLength, double headingOffset) {
        return Math.hypot(accuracy, stepLength * Math.sin(headingOffset));
    }
}

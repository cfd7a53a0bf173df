package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Angle helpers, in radians.
 */
public final class AngleMath {
    private AngleMath() {
    }

    /**
     * Wraps an angle to [-π, π). For example, 3π/2 gives -π/2 and π gives -π.
     */
    public static double normalize(double angle) {
        double wrapped = (angle + Math.PI) % (2 * Math.PI);
        if (wrapped < 0) {
            wrapped += 2 * Math.PI;
        }
        return wrapped - Math.PI;
    }
}

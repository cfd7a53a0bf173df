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
        return MathUtils.mod(angle + Math.PI, 2 * Math.PI) - Math.PI;
    }
}

/*
 * Converts between pressure and altitude with a log/exp pair relative to the reference pressure
 * 1013.25, where the exponential rate equals 1/8434.667 so each function inverts the other; the
 * difference helpers measure changes against that reference.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class BarometricUtils {
    public static double pressureToAltitude(double d) {
        return Math.log(d / 1013.25d) * -8434.667799225785d;
    }

    public static double altitudeToPressure(double d) {
        return Math.exp((-0.28404373326d * d) / 2395.8145305d) * 1013.25d;
    }

    public static double altitudeDifference(double d) {
        double a = pressureToAltitude(1013.25d);
        return pressureToAltitude(d + 1013.25d) - a;
    }

    public static double pressureDifference(double d) {
        return altitudeToPressure(pressureToAltitude(1013.25d) + d) - 1013.25d;
    }
}

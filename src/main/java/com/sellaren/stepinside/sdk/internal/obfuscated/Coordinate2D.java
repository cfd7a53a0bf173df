/*
 * Immutable pair of x and y doubles, fixed once at construction.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class Coordinate2D {

    public final double xValue;
    public final double yValue;

    public Coordinate2D(double x, double y) {
        xValue = x;
        yValue = y;
    }
}

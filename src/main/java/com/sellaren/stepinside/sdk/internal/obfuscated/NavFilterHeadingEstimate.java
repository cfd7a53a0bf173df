package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The heading the navigation filter estimates; 0 until the filter has given one.
 */
public final class NavFilterHeadingEstimate {
    private final double heading;

    public NavFilterHeadingEstimate() {
        this(0.0);
    }

    public NavFilterHeadingEstimate(double heading) {
        this.heading = heading;
    }

    public double getHeading() {
        return heading;
    }

    @Override
    public String toString() {
        return "NavFilterHeadingEstimate{heading=" + heading + "}";
    }
}

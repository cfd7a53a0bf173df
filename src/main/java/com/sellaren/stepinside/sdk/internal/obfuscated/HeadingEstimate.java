/*
 * Carries one immutable heading in degrees, as HeadingSwitcherImpl publishes it in [0, 360), with
 * a toString readable in logs.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The heading chosen for publishing, in degrees.
 */
public final class HeadingEstimate {
    private final double heading;

    public HeadingEstimate(double heading) {
        this.heading = heading;
    }

    public double getHeading() {
        return heading;
    }

    @Override
    public String toString() {
        return "HeadingEstimate{heading=" + heading + "}";
    }
}

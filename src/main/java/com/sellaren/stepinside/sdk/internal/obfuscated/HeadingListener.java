package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Device heading from the motion sensors, in radians.
 */
public interface HeadingListener {
    /**
     * The current heading.
     */
    void onHeading(double heading);

    /**
     * A step at a POSIX time in milliseconds, with its heading and that heading's standard deviation.
     */
    void onStep(long timestamp, double heading, double stdDev);
}

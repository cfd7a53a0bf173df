package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Device heading from the motion sensors, in radians.
 */
public interface HeadingListener {
    /**
     * The current heading.
     */
    void onDeclination(double heading);

    /**
     * A heading estimate at a POSIX time in milliseconds, with its standard deviation.
     */
    void onPositionSample(long timestamp, double heading, double stdDev);
}

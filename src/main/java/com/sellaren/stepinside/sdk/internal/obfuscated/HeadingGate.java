package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Lets a heading through when it differs from the last one let through by at least the minimum
 * heading difference, or comes at least the minimum time after it. The first heading always
 * passes. Ticks are sensor times in nanoseconds.
 */
public class HeadingGate {
    private final HeadingGateSettings settings;
    private boolean hasLast;
    private double lastHeading;
    private long lastTick;

    public HeadingGate(HeadingGateSettings settings) {
        this.settings = settings;
    }

    public boolean accept(double heading, long tick) {
        if (hasLast) {
            double headingDiff = Math.abs(AngleMath.normalize(heading - lastHeading));
            double timeDiffInSec = (tick - lastTick) * 1e-9;
            if (headingDiff < settings.getMinHeadingDiffForHeadingReport()
                    && timeDiffInSec < settings.getMinTimeDiffForHeadingReport()) {
                return false;
            }
        }
        hasLast = true;
        lastHeading = heading;
        lastTick = tick;
        return true;
    }
}

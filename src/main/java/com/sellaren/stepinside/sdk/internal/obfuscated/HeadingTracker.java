package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Turns heading input into headings passed to a HeadingConsumer.
 */
public interface HeadingTracker {

    void updateHeading(double heading);

    /**
     * The heading changes by turnRate times delta. tick is handed to the gate.
     */
    void update(long tick, double turnRate, double delta);

    void setHeadingConsumer(HeadingConsumer consumer);

    void setHeadingSource(HeadingSource source);
}

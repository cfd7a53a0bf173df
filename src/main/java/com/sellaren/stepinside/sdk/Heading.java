/*
 * Immutable heading sample: the direction in degrees and the Date it belongs to, both returned as
 * stored.
 */
package com.sellaren.stepinside.sdk;

import java.util.Date;

/**
 * A heading in degrees, from 0 up to 360.
 */
public final class Heading {
    private final double heading;
    private final Date timestamp;

    public Heading(double heading, Date timestamp) {
        this.heading = heading;
        this.timestamp = timestamp;
    }

    public double getHeading() {
        return heading;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}

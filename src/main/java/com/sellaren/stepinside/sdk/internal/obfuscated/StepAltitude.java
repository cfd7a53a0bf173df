package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The map's altitude in metres at a step, with the step's POSIX time in milliseconds.
 */
public final class StepAltitude {
    public final long timestamp;
    public final double altitude;

    public StepAltitude(long timestamp, double altitude) {
        this.timestamp = timestamp;
        this.altitude = altitude;
    }
}

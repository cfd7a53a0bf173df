package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * One detected step: its POSIX time in milliseconds and the floor it was taken on (null when no
 * floor is known yet).
 */
public final class StepEvent {
    public final long timestamp;
    public final FloorLevel floorLevel;

    public StepEvent(long timestamp, FloorLevel floorLevel) {
        this.timestamp = timestamp;
        this.floorLevel = floorLevel;
    }
}

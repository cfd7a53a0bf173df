package com.sellaren.stepinside.sdk.mocking;

/**
 * An event that is delivered after waiting its delay in milliseconds.
 */
public abstract class MockPositioningEvent {
    private final long delayMs;

    protected MockPositioningEvent(long delayMs) {
        this.delayMs = delayMs;
    }

    public long getDelayMs() {
        return delayMs;
    }
}

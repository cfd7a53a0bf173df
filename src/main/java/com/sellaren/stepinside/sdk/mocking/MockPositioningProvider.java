package com.sellaren.stepinside.sdk.mocking;

/**
 * Supplies the events that mock positioning replays, one after another, until the SDK stops.
 */
public interface MockPositioningProvider {
    MockPositioningEvent yieldNextMockPositioningEvent();
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The tracker's move to another activity state, as posted on the data bus.
 */
public final class StateChangedEvent {
    private final LogRecordTime time;
    private final ActivityState state;

    public StateChangedEvent(LogRecordTime time, ActivityState state) {
        this.time = time;
        this.state = state;
    }

    @Override
    public String toString() {
        return "StateChangedEvent{time=" + time + ", state=" + state + "}";
    }
}

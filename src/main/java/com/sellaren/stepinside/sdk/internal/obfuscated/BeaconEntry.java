package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A radio of the map's catalog, with the platform it was added for and whether the map keeps
 * it as it is.
 */
public final class BeaconEntry {
    private final RadioId radioId;
    private Platform platform;
    private State state = State.DEFAULT;

    private BeaconEntry(RadioId radioId) {
        this.radioId = radioId;
    }

    public static BeaconEntry create(RadioId radioId) {
        return new BeaconEntry(radioId);
    }

    public RadioId getRadioId() {
        return radioId;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public enum State {
        DEFAULT, KEPT;

        public boolean isKept() {
            return this == KEPT;
        }
    }
}

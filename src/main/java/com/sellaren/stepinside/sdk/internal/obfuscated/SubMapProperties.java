package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * What a sub-map's data holds beyond its network; without a radio map the engine positions with no
 * radio measurements.
 */
public final class SubMapProperties {
    private final boolean radioMap;

    public SubMapProperties(boolean radioMap) {
        this.radioMap = radioMap;
    }

    public boolean hasRadioMap() {
        return radioMap;
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Where a radio's levels are kept in the archive: the n of its radio-levels/n entry.
 */
public final class QuantityMap {
    private final int index;

    public QuantityMap(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

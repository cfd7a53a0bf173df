package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.HashMap;

/**
 * Where each link's record starts in a radio-levels buffer, by link id.
 */
public final class RadioIndex {
    private final HashMap<Integer, Integer> offsets;

    public RadioIndex(int expectedSize) {
        this.offsets = new HashMap<>(Math.max(16, expectedSize * 4 / 3 + 1));
    }

    public void put(int id, int offset) {
        offsets.put(id, offset);
    }

    /**
     * The record offset for the id, or -1 when the buffer has no record for it.
     */
    public int get(int id) {
        Integer offset = offsets.get(id);
        return offset == null ? -1 : offset;
    }
}

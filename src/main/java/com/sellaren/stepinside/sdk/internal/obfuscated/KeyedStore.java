package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.HashMap;

/**
 * A map keyed by int ids (link ids in the archive).
 */
public class KeyedStore<V> extends HashMap<Integer, V> {
    public KeyedStore(int expectedSize) {
        super(Math.max(16, expectedSize * 4 / 3 + 1));
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that holds at most capacity entries: adding one more drops the entry used least
 * recently (get and put count as use).
 */
public class LevelMap<K, V> extends LinkedHashMap<K, V> {
    private final int capacity;

    public LevelMap(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    public Set<K> keys() {
        return keySet();
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
    }
}

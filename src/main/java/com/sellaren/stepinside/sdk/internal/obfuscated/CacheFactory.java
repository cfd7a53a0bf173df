package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Makes the caches of the radio map.
 */
public class CacheFactory {
    /**
     * A cache that keeps the capacity entries used most recently.
     */
    public <K, V> LevelMap<K, V> newCache(int capacity) {
        return new LevelMap<>(capacity);
    }
}

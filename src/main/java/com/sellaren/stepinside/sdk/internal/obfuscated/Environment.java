package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Makes the maps and caches that the radio-map code fills. One shared instance serves all
 * callers.
 */
public final class Environment {
    public static final Environment instance = new Environment();

    private final CacheFactory cacheFactory = new CacheFactory();

    private Environment() {
    }

    public KeyedStore<RadioLinkInfo> newLinkInfoMap(int expectedSize) {
        return new KeyedStore<>(expectedSize);
    }

    public KeyedStore<java.util.List<RadioId>> newRadioIdsMap(int expectedSize) {
        return new KeyedStore<>(expectedSize);
    }

    public RadioIndex newIndexMap(int expectedSize) {
        return new RadioIndex(expectedSize);
    }

    public CacheFactory getCacheFactory() {
        return cacheFactory;
    }

    /**
     * A map with no size limit, for the levels of one link.
     */
    public <K, V> LevelMap<K, V> createLevelMap() {
        return new LevelMap<>(Integer.MAX_VALUE);
    }

    public static final class Companion {
        private Companion() {
        }

        public static Environment getInstance() {
            return instance;
        }

        public static Environment maps() {
            return instance;
        }
    }
}

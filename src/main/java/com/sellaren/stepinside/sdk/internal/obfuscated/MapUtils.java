package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Map;

/**
 * Map helpers.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /** True for a null or empty map. */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio id helpers.
 */
public final class RadioIdUtils {
    private RadioIdUtils() {
    }

    /**
     * The ids in iteration order, as a new list.
     */
    public static List<RadioId> toRadioIds(Iterable<? extends RadioId> radios) {
        List<RadioId> ids = new ArrayList<>();
        for (RadioId id : radios) {
            ids.add(id);
        }
        return ids;
    }
}

/*
 * Wraps a sub-map id string as a value type. Equality and hash come from the string alone, so two
 * instances with the same text match as map keys. toString gives the raw id.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Objects;

/**
 * The id of a sub-map within a building map.
 */
public final class SubMapId {
    private final String id;

    public SubMapId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // Two null ids count as equal, and their hashCode is 0.
        return o instanceof SubMapId && Objects.equals(id, ((SubMapId) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return id;
    }
}

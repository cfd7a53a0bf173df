/*
 * Wraps a map key string; equality and hash use that string alone, so keys built from equal
 * strings match.
 */
package com.sellaren.stepinside.sdk;

import java.util.Objects;

/**
 * Compared by value, as part of {@link SellarenLocationSource}.
 */
public final class MapKey {
    private final String value;

    public MapKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Two keys with null values are equal.
        return o instanceof MapKey && Objects.equals(value, ((MapKey) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}

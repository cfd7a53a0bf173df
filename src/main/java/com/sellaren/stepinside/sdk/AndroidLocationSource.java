/*
 * Wraps an Android location provider name as a location source, compared and hashed by that name
 * alone.
 */
package com.sellaren.stepinside.sdk;

import java.util.Objects;

/**
 * Locations from Android's location provider with the given name.
 */
public final class AndroidLocationSource extends LocationSource {
    private final String provider;

    public AndroidLocationSource(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }

    @Override
    public boolean equals(Object o) {
        // Two sources whose provider names are both null also count as equal.
        return o instanceof AndroidLocationSource && Objects.equals(provider, ((AndroidLocationSource) o).provider);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(provider);
    }
}

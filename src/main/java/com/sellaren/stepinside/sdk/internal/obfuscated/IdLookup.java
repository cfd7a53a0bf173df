package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Turns raw int ids into typed values through the factory and keeps each value, so one raw id
 * always gives the same instance.
 */
public final class IdLookup<T> {
    private final Function1<Integer, T> factory;
    private final Map<Integer, T> values = new HashMap<>();

    public IdLookup(Function1<Integer, T> factory) {
        this.factory = factory;
    }

    public synchronized T get(int rawId) {
        T value = values.get(rawId);
        if (value == null) {
            value = factory.invoke(rawId);
            values.put(rawId, value);
        }
        return value;
    }
}

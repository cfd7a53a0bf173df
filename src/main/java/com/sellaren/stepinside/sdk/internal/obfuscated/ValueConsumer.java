package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Receives the values an EventObservable emits.
 */
public interface ValueConsumer<T> {
    void accept(T value);
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Receives the values pushed into it, for example the map keys a MapDataReader gives up on.
 */
public interface Observer<T> {
    void onNext(T value);
}

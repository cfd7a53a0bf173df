package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A stream of values that consumers subscribe to.
 */
public interface EventObservable<T> {
    Subscription2 subscribe(ValueConsumer<? super T> consumer);
}

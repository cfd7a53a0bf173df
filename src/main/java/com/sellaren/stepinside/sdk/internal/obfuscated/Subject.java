package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A subject that can also be handed out as an Observer: onNext publishes the value to the current
 * consumers and keeps it, and each new consumer first gets the latest value. The engine subscribes
 * only when it starts, so map data read (or given up on) before then still reaches it.
 */
public class Subject<T> extends EventSubject<T> implements Observer<T> {
    private boolean hasValue;
    private T latest;

    public static <T> Subject<T> create() {
        return new Subject<T>();
    }

    @Override
    public synchronized void onNext(T value) {
        latest = value;
        hasValue = true;
        publish(value);
    }

    @Override
    public synchronized Subscription2 subscribe(ValueConsumer<? super T> consumer) {
        Subscription2 subscription = super.subscribe(consumer);
        if (hasValue) {
            consumer.accept(latest);
        }
        return subscription;
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A stream of values that consumers subscribe to.
 */
public interface EventObservable<T> {
    EventSubscription subscribe(ValueConsumer<? super T> consumer);

    /**
     * The same values, each handed to the consumer through the executor (for example on the main
     * thread). A value still queued when the subscription ends is dropped.
     */
    default EventObservable<T> observeOn(final Executor executor) {
        final EventObservable<T> source = this;
        return new EventObservable<T>() {
            @Override
            public EventSubscription subscribe(final ValueConsumer<? super T> consumer) {
                final AtomicBoolean active = new AtomicBoolean(true);
                final EventSubscription upstream = source.subscribe(value -> executor.execute(() -> {
                    if (active.get()) {
                        consumer.accept(value);
                    }
                }));
                return () -> {
                    active.set(false);
                    upstream.unsubscribe();
                };
            }
        };
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A publish subject: each published value goes, on the publishing thread, to every consumer
 * subscribed at that moment.
 */
public class EventSubject<T> implements EventObservable<T> {

    private final CopyOnWriteArrayList<ValueConsumer<? super T>> consumers = new CopyOnWriteArrayList<>();

    public static <T> EventSubject<T> create() {
        return new EventSubject<T>();
    }

    public void publish(T value) {
        for (ValueConsumer<? super T> consumer : consumers) {
            consumer.accept(value);
        }
    }

    @Override
    public EventSubscription subscribe(final ValueConsumer<? super T> consumer) {
        consumers.add(consumer);
        return new EventSubscription() {
            @Override
            public void unsubscribe() {
                consumers.remove(consumer);
            }
        };
    }
}

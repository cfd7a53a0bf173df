package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A subject that can also be handed out as an Observer: publish (and onNext) hands the value to
 * the current consumers and keeps it, and each new consumer first gets the latest value. The
 * engine subscribes only when it starts, so map data read (or given up on) and map file events
 * from before then still reach it.
 */
public class Subject<T> extends EventSubject<T> implements Observer<T> {
    private boolean hasValue;
    private T latest;

    public static <T> Subject<T> create() {
        return new Subject<T>();
    }

    @Override
    public void onNext(T value) {
        publish(value);
    }

    @Override
    public synchronized void publish(T value) {
        latest = value;
        hasValue = true;
        super.publish(value);
    }

    /**
     * Forgets the latest value, so later consumers get only what is published after this.
     */
    public synchronized void clear() {
        hasValue = false;
        latest = null;
    }

    @Override
    public synchronized EventSubscription subscribe(ValueConsumer<? super T> consumer) {
        EventSubscription subscription = super.subscribe(consumer);
        if (hasValue) {
            consumer.accept(latest);
        }
        return subscription;
    }
}

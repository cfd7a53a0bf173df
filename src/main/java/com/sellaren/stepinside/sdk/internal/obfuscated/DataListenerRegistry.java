/*
 * Publishing a snapshot makes one copy, and every registered listener receives that same copy.
 * Each listener gets its own task on the shared single-thread background executor, so the
 * callbacks run after publish returns, one after another.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * This class is responsible for distributing copies of scan snapshots
 * to each DataListener that is currently registered with the Sdk.
 */
public class DataListenerRegistry {

    /**
     * A HashSet ignores a second add of an equal listener, so each listener gets one callback per
     * snapshot, in no fixed order.
     */
    private static Set<DataListener> listeners = new HashSet<>();

    public static synchronized void addListener(DataListener listener) {
        listeners.add(listener);
    }

    public static synchronized void removeListener(DataListener listener) {
        listeners.remove(listener);
    }

    private static synchronized void notifyListeners(final ScanSnapshot data) {
        final ScanSnapshot copy = data.copy();
        Consumer<DataListener> consumer = new Consumer<DataListener>() {
            @Override
            public void accept(DataListener listener) {
                listener.onBleScan(copy);
            }
        };

        dispatch(consumer);
    }

    /**
     * notifyListeners takes the class lock, so publish calls from several threads are handled one
     * at a time.
     */
    public static void publish(ScanSnapshot data) {
        notifyListeners(data);
    }

    private static synchronized void dispatch(final Consumer<DataListener> consumer) {
        // The loop holds the class lock that also guards add and remove, so the set cannot change
        // mid-iteration; only the queuing happens under the lock.
        for (final DataListener listener : listeners) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    consumer.accept(listener);
                }
            };
            BackgroundExecutor.getInstance().execute(runnable);
        }
    }
}

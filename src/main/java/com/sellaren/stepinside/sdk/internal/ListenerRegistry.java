/*
 * Keeps a set of listeners in insertion order that is guarded by a lock on the set. add returns a
 * Subscription whose unsubscribe removes that listener. forEach works on a copy taken by snapshot,
 * so a listener may add or remove listeners during dispatch, and the lock is not held while
 * listeners run.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.Subscription;
import kotlin.jvm.functions.Function1;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ListenerRegistry<TListener> {
    private final Set<TListener> listeners;

    public ListenerRegistry() {
        this.listeners = new LinkedHashSet<>();
    }

    public final Subscription add(TListener listener) {
        Subscription subscription;
        synchronized(this.listeners) {
            // Adding the same listener twice keeps one entry, but each call returns its own
            // subscription, and unsubscribing either one removes the shared entry.
            this.listeners.add(listener);
            subscription = new ListenerSubscription<>(this, listener);
        }
        return subscription;
    }

    public final List<TListener> snapshot() {
        synchronized(this.listeners) {
            List<TListener> copy = new ArrayList<>(this.listeners);
            return copy;
        }
    }

    public final void forEach(Function1<? super TListener, Unit> action) {
        Preconditions.checkParameter(action, "f");
        // Because this iterates a copy, a listener removed during dispatch still receives the
        // current call, and one added during it does not.
        for (TListener listener : this.snapshot()) {
            action.invoke(listener);
        }

    }

    public final void remove(TListener listener) {
        synchronized(this.listeners) {
            this.listeners.remove(listener);
        }
    }

    private static final class ListenerSubscription<TListener> implements Subscription {
        private final TListener listener;
        private ListenerRegistry<TListener> registry;

        public ListenerSubscription(ListenerRegistry<TListener> registry, TListener listener) {
            this.registry = registry;
            this.listener = listener;
        }

        @Override
        public void unsubscribe() {
            ListenerRegistry<TListener> current = this.registry;
            if (current != null) {
                current.remove(this.listener);
            }
            // Clearing the registry makes further unsubscribe calls do nothing.
            this.registry = null;
        }
    }
}

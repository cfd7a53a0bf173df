/*
 * Base for classes that keep a registry of listeners. registerListener adds a listener and returns
 * the registry's Subscription, and subclasses call notifyListeners to run the given function once
 * for each registered listener, wrapped in a ListenerAdapter.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.Subscription;
import kotlin.jvm.functions.Function1;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.Unit;

public abstract class ListenerNotifier<TListener> {
    private final ListenerRegistry<TListener> listeners = new ListenerRegistry<>();

    public final Subscription registerListener(TListener listener) {
        return this.listeners.add(listener);
    }

    protected final void notifyListeners(Function1<? super TListener, Unit> f) {
        Preconditions.checkNotNullParameter(f, "f");
        this.listeners.forEach(new ListenerAdapter(f));
    }
}

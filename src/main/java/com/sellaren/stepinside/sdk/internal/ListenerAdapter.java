/*
 * Wraps a one-argument function so it can be passed where a Function1 returning Unit is expected;
 * invoke forwards the argument and always returns Unit, whatever the wrapped function returned.
 */
package com.sellaren.stepinside.sdk.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ListenerAdapter extends Lambda implements Function1{
    final Function1 function;

    ListenerAdapter(Function1 function) {
        super(1);
        this.function = function;
    }

    @Override
    public Object invoke(Object o) {
        forward(o);
        return Unit.INSTANCE;
    }

    public final void forward(Object it) {
        function.invoke(it);
    }
}

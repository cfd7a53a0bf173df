package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Function1;
import com.sellaren.stepinside.sdk.internal.obfuscated.Lambda;
import com.sellaren.stepinside.sdk.internal.obfuscated.Unit;

final class ListenerAdapter extends Lambda implements Function1{
    final Function1 function;

    ListenerAdapter(Function1 function) {
        super(1);
        this.function = function;
    }

    /**
     * The wrapped function's return value is ignored, and Unit.INSTANCE is always returned.
     */
    @Override
    public Object invoke(Object o) {
        forward(o);
        return Unit.INSTANCE;
    }

    public final void forward(Object it) {
        function.invoke(it);
    }
}

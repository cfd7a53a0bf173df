/*
 * Adapts a Callback to a Runnable so it can be queued on an Android Handler; run invokes the
 * callback and passes its result to Preconditions.checkValue.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;

final class ActionRunnable implements Runnable {
    private final Callback action;

    ActionRunnable(Callback action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Object result = this.action.invoke();
        Preconditions.checkValue(result, "invoke(...)");
    }
}

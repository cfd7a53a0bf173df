/*
 * Implements MainThreadHandler on top of one Android Handler and the Looper it was built with.
 * post and postDelayed wrap each callback in an ActionRunnable and queue it on that looper's
 * message queue. execute runs the callback at once when the calling thread's looper is that
 * looper, and otherwise falls back to post. getHandler returns the same Handler that was passed
 * in.
 */
package com.sellaren.stepinside.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.Unit;

public final class AndroidMainThreadHandler implements MainThreadHandler {
    private final Handler wrappedHandler;
    private final Looper looper;

    public final Handler getHandler() {
        return this.handler;
    }

    private final Handler handler;

    public AndroidMainThreadHandler(Handler wrappedHandler) {
        Preconditions.checkParameter(wrappedHandler, "wrappedHandler");
        this.wrappedHandler = wrappedHandler;
        // The looper is read once here, so execute compares each caller's thread against this
        // fixed looper.
        this.looper = this.wrappedHandler.getLooper();
        this.handler = this.wrappedHandler;
    }

    @Override
    public void postDelayed(long delayMillis, Callback<Unit> action) {
        Preconditions.checkParameter(action, "action");
        // Handler.postDelayed measures the delay in milliseconds of uptime, so time the device
        // spends in deep sleep does not count toward it.
        this.wrappedHandler.postDelayed(new ActionRunnable(action), delayMillis);
    }

    @Override
    public void execute(Callback<Unit> action) {
        Preconditions.checkParameter(action, "action");
        // Looper.myLooper() is null on a thread without a looper, so calls from such threads, for
        // example an executor thread, take the post branch.
        if (Preconditions.areEqual(this.looper, Looper.myLooper())) {
            // Runs synchronously on the caller's stack, so the callback finishes before execute
            // returns.
            action.invoke();
        } else {
            this.post(action);
        }

    }

    @Override
    public void post(Callback<Unit> action) {
        Preconditions.checkParameter(action, "action");
        this.wrappedHandler.post(new ActionRunnable(action));
    }
}

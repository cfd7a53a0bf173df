/*
 * Schedules callbacks onto a main thread: post queues, postDelayed queues after a delay in
 * milliseconds, execute dispatches.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import kotlin.Unit;

public interface MainThreadHandler {
    void postDelayed(long delayMillis, Callback<Unit> action);
    void execute(Callback<Unit> action);
    void post(Callback<Unit> action);
}

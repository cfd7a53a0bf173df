package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors that EventObservable.observeOn hands values to.
 */
public final class Schedulers {
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private Schedulers() {
    }

    /**
     * Posts each task to the main looper, also when called on the main thread.
     */
    public static Executor mainThread() {
        return MAIN_THREAD;
    }
}

/*
 * Supplies one lazily created, process-wide executor with a single worker thread, so tasks passed
 * to execute run one at a time in submission order. The three listener dispatchers queue their
 * callbacks here.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor implements Executor {

    private static BackgroundExecutor instance;

    private ExecutorService executor;

    private BackgroundExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized BackgroundExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutor();
        }
        return instance;
    }

    /**
     * Submits the given command to the single background thread.
     *
     * @param command the runnable task
     */
    @Override
    public void execute(Runnable command) {
        executor.submit(command);
    }
}

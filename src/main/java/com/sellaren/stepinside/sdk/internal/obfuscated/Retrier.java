package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs a task until it succeeds, at most the given number of attempts, one second apart, and
 * only while running is true. The last failure is thrown.
 */
public class Retrier {
    private static final long DELAY_MILLIS = 1000;

    public interface Task {
        void execute() throws Exception;
    }

    public void retry(Task task, int attempts, AtomicBoolean running) throws Exception {
        for (int attempt = 1; ; attempt++) {
            try {
                task.execute();
                return;
            } catch (Exception e) {
                if (attempt >= attempts || !running.get()) {
                    throw e;
                }
            }
            Thread.sleep(DELAY_MILLIS);
        }
    }
}

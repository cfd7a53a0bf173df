package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Queues GELF messages and sends them one at a time on a single daemon thread, but only while the
 * network monitor reports ready.
 */
public class AsyncGelfSender implements GelfSender {
    private final LinkedBlockingDeque<GelfMessage> queue = new LinkedBlockingDeque<>();
    private final AtomicBoolean running = new AtomicBoolean(false);
    private final GelfTransport sink;
    private final NetworkMonitor networkMonitor;
    private final Retrier retrier;
    private final Runnable drainTask;
    private ExecutorService executor;

    public AsyncGelfSender(GelfTransport sink, NetworkMonitor networkMonitor, Retrier retrier) {
        this.sink = sink;
        this.networkMonitor = networkMonitor;
        this.retrier = retrier;
        // One shared instance, so stop() can remove the same callback that start() registered.
        this.drainTask = new Runnable() {
            @Override
            public void run() {
                scheduleDrain();
            }
        };

        start();
    }

    private void createExecutor() {
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = Executors.defaultThreadFactory().newThread(runnable);
                // Daemon threads do not keep the JVM alive while messages are still pending.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    private void shutdownExecutor() {
        executor.shutdown();
        executor = null;
    }

    private void scheduleDrain() {
        if (!networkMonitor.isReady()) {
            return;
        }

        // Read the field once because stop() sets it to null. A null executor means stopped, and
        // the drain is skipped, as it is when stop() shut the executor down after this read.
        ExecutorService exec = executor;
        if (exec != null) {
            try {
                exec.execute(new Runnable() {
                    @Override
                    public void run() {
                        drain();
                    }
                });
            } catch (RejectedExecutionException e) {
            }
        }
    }

    private void drain() {
        while (running.get() && queue.size() > 0) {
            // Checked before every message, so sending pauses mid-queue. The rest stay queued
            // until the callback fires again.
            if (!networkMonitor.isReady()) {
                // we're done for the time being
                return;
            }

            final GelfMessage message = queue.removeFirst();

            Retrier.Task task = new Retrier.Task() {
                @Override
                public void execute() throws Exception {
                    try {
                        sink.send(message);
                    } catch (IllegalArgumentException ex) {
                        Logger.w("Invalid GelfMessage, discarding.");
                    }
                }
            };
            try {
                // Failures left after retrying are ignored, so the message is lost and the loop
                // moves on to the next one.
                retrier.retry(task, 5, running);
            } catch (Exception e) {
            }
        }
    }

    public void start() {
        if (running.get()) {
            // we're already running, don't do it twice
            return;
        }
        // The executor must exist before the callback and scheduleDrain can use it.
        createExecutor();
        running.set(true);
        networkMonitor.addCallback(drainTask);
        scheduleDrain();
    }

    @Override
    public void enqueue(GelfMessage message) {
        try {
            queue.putLast(message);
        } catch (InterruptedException e) {
            Logger.w("Error queueing gelf message: " + e.toString());
        }

        // Every enqueue submits a drain. Extra drains run in order on the one thread and return at
        // once when the queue is empty.
        scheduleDrain();
    }

    public void stop() {
        if (!running.get()) {
            // we're not running, can't stop again!
            return;
        }

        shutdownExecutor();
        networkMonitor.removeCallback(drainTask);
        running.set(false);
        // Messages still queued at stop are discarded, not sent.
        queue.clear();
    }
}

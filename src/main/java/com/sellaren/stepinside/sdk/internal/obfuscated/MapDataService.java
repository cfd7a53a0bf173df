/*
 * Keeps map data loaded for a fixed set of map keys, working on one background thread. The
 * constructor queues one download task per key. start subscribes to network status and schedules a
 * pass. Each pass takes the task with the shortest remaining backoff, sleeps for it, then
 * downloads the map or falls back to a cached file. A loaded key moves from pendingDownloads to
 * the loaded key list and fires loadedMapKeysUpdated. A failure sets a retry backoff and, unless
 * it is a not-connected error, publishes an event. Reconnects, removeMap and resetActiveRetries
 * clear backoffs and start a new pass, and shutdown stops the loop and the subscription.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.util.Log;

import java.io.File;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public final class MapDataService implements MapFileManager {
    private final String customerId;
    private final BoolStateSource networkStatusHelper;
    private final MapHandler mapHandler;
    private final ScheduledExecutorService scheduler;
    /**
     * Tasks still to load. A copy-on-write list, so processQueue can iterate it while removeMap
     * adds a task on another thread. A task leaves it only after a successful load.
     */
    private final CopyOnWriteArrayList<MapDownloadTask> pendingDownloads;
    /**
     * Keys whose data is loaded or served from cache. loadedMapKeys is this same synchronized
     * list, and listKeys hands it out live, so callers iterating it must synchronize on it.
     */
    private final List<String> _loadedMapKeys;
    private final List<String> loadedMapKeys;
    /**
     * Fires a bare Object each time the list gains a key, so subscribers re-read listKeys;
     * removeMap publishes nothing here.
     */
    private final EventSubject<Object> _loadedMapKeysUpdated;
    private final EventObservable<Object> loadedMapKeysUpdated;
    @Override public EventObservable<Object> getLoadedMapKeysUpdated() {
        return loadedMapKeysUpdated;
    }
    private final EventSubject<MapFileEvent> _loadFailures;
    private final EventObservable<MapFileEvent> loadFailures;
    /**
     * Carries failure events and also the no-connection event published by notifyNoConnection.
     */
    @Override public EventObservable<MapFileEvent> getEvents() {
        return loadFailures;
    }
    private EventSubscription subscription;
    private Future<?> refreshTask;
    /**
     * Volatile because processQueue reads it on the scheduler thread, while start and shutdown set
     * it from the callers' threads.
     */
    private volatile boolean started;

    public MapDataService(String customerId, List<String> mapKeys, BoolStateSource networkStatusHelper, MapHandler mapHandler) {
        Preconditions.checkNotNullParameter(customerId, "customerId");
        Preconditions.checkNotNullParameter(mapKeys, "mapKeys");
        Preconditions.checkNotNullParameter(networkStatusHelper, "networkStatusHelper");
        Preconditions.checkNotNullParameter(mapHandler, "mapHandler");
        this.customerId = customerId;
        this.networkStatusHelper = networkStatusHelper;
        this.mapHandler = mapHandler;
        this._loadedMapKeys = Collections.synchronizedList(new ArrayList<String>());
        List<String> _loadedMapKeys = this._loadedMapKeys;
        Preconditions.checkNotNullExpressionValue(_loadedMapKeys, "_loadedMapKeys");
        this.loadedMapKeys = _loadedMapKeys;
        this._loadedMapKeysUpdated = EventSubject.create();
        EventSubject<Object> _loadedMapKeysUpdated = this._loadedMapKeysUpdated;
        Preconditions.checkNotNullExpressionValue(_loadedMapKeysUpdated, "_loadedMapKeysUpdated");
        this.loadedMapKeysUpdated = _loadedMapKeysUpdated;
        // The latest event is kept for the engine: it subscribes in start(), and the first pass may
        // have run since it was built.
        this._loadFailures = Subject.create();
        EventSubject<MapFileEvent> _loadFailures = this._loadFailures;
        Preconditions.checkNotNullExpressionValue(_loadFailures, "_loadFailures");
        this.loadFailures = _loadFailures;
        // One task per entry of mapKeys, duplicates included; each starts with no backoff, so its
        // first attempt has zero delay.
        Collection<MapDownloadTask> tasks = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(mapKeys, 10));
        for (String mapKey : mapKeys) {
            tasks.add(new MapDataService.MapDownloadTask(this.customerId, mapKey));
        }
        this.pendingDownloads = new CopyOnWriteArrayList<>(tasks);
        // A single thread runs passes one at a time, and scheduleRefresh cancels the previous pass
        // before submitting the next.
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * With nothing pending, no pass is submitted and any running one is left alone. Otherwise the
     * running pass is interrupted, which ends it if it is sleeping, and a fresh pass is queued
     * behind it.
     */
    private final void scheduleRefresh() {
        if (!CollectionUtils.any(pendingDownloads)) {
            return;
        }
        Future<?> refreshTask = this.refreshTask;
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        this.refreshTask = scheduler.submit(new Runnable() {
            @Override
            public void run() {
                processQueue();
            }
        });
    }

    /**
     * Only a change to connected matters. Backoffs are reset and a pass is scheduled, so a task
     * left pending while offline is tried again.
     */
    private final void refreshOnConnect(boolean isConnected) {
        if (isConnected) {
            MapDataService.this.resetActiveRetries(true);
        }
    }

    /**
     * Each loop picks the pending task with the smallest remaining delay. For example, tasks due
     * in 1000 ms and 0 ms pick the 0 ms one, and ties keep the earlier task in list order. The
     * loop ends when started is cleared, the queue empties, the thread is interrupted, or a task
     * can't be tried because the network is off and no cached file exists.
     */
    private final void processQueue() {
        while (started) {
            MapDownloadTask task;
            Iterator<MapDownloadTask> iterator = pendingDownloads.iterator();
            if (!(iterator.hasNext())) {
                task = null;
            } else {
                task = iterator.next();
                long minDelay = task.getDelayMillis();
                while (iterator.hasNext()) {
                    MapDownloadTask candidate = iterator.next();
                    long delay = candidate.getDelayMillis();
                    if (minDelay > delay) {
                        task = candidate;
                        minDelay = delay;
                    }
                }
            }
            if (task == null) {
                return;
            }
            try {
                Thread.sleep(task.getDelayMillis());
                // Being offline still counts as loadable when a cached file exists, since
                // downloadMap falls back to the cache when the fetch fails.
                if ((networkStatusHelper.isEnabled()) || (hasCachedMap(task.getMapKey()))) {
                    downloadMap(task);
                    pendingDownloads.remove(task);
                    _loadedMapKeys.add(task.getMapKey());
                    MapDataService.this.notifyLoadedMapKeysChanged();
                } else {
                    // Returning leaves the task queued with its backoff unchanged; the next pass
                    // comes from a connected network report, removeMap or resetActiveRetries.
                    MapDataService.this.notifyNoConnection(task);
                    return;
                }
            } catch (InterruptedException ex) {
                // interrupted when the refresh task is cancelled
                return;
            } catch (Exception ex) {
                // Logs only when the configured level is nonzero and no higher than WARN. With the
                // Android constants, a configured DEBUG (3) logs this, while ERROR (6) does not.
                if (Log.WARN >= SdkInfo.INSTANCE.getLogLevel() && SdkInfo.INSTANCE.getLogLevel() != 0) {
                    String mapKey = task.getMapKey();
                    Log.println(Log.WARN, SdkInfo.INSTANCE.getTag(), "Failed to download map data for map key: " + mapKey + ".");
                }
                // The task stays queued with a longer backoff, and the loop goes on, possibly to
                // another task that is due sooner.
                task.scheduleRetry();
                notifyFailure(task, ex);
            }
        }
    }

    /**
     * Completes normally whenever a cached file exists after the fetch, whether or not the fetch
     * succeeded. With no file, it throws the fetch error, or a generic one if the fetch threw
     * nothing. A MapDownloadException caused by interruption becomes InterruptedException, so
     * processQueue returns without scheduling a retry.
     */
    private final void downloadMap(MapDownloadTask task) throws Exception {
        boolean isFailed = false;
        Exception e = null;
        try {
            mapHandler.fetchMapKeyInfo(task.getCustomerId(), task.getMapKey());
        } catch (Exception exception) {
            isFailed = true;
            e = exception;
            if (Log.DEBUG >= SdkInfo.INSTANCE.getLogLevel() && SdkInfo.INSTANCE.getLogLevel() != 0) {
                String tag = SdkInfo.INSTANCE.getTag();
                String messageString = "An exception was thrown while downloading latest map data for map key " + task.getMapKey() + '.';
                Throwable throwable = exception;
                if (throwable != null) {
                    messageString = messageString + '\n' + throwable + '\n' + StackTraceKt.stackTraceToString(throwable);
                }
                Log.println(Log.DEBUG, tag, messageString);
            }
            if (e instanceof MapDownloadException) {
                Throwable cause = ((MapDownloadException) e).getUnderlyingException();
                if (cause instanceof InterruptedException || cause instanceof InterruptedIOException) {
                    throw new InterruptedException();
                }
            }
        }
        // The cache is checked after the fetch, so a fetch that succeeds but leaves no file still
        // counts as a failure.
        boolean cachedMapExists = hasCachedMap(task.getMapKey());
        if (isFailed && cachedMapExists) {
            if (Log.WARN >= SdkInfo.INSTANCE.getLogLevel() && SdkInfo.INSTANCE.getLogLevel() != 0) {
                String tag = SdkInfo.INSTANCE.getTag();
                String messageString = "Failed to download latest map data for map key " + task.getMapKey() + ". Will use cached data instead.";
                Log.println(Log.WARN, tag, messageString);
            }
        } else if (!cachedMapExists) {
            Exception failure = e;
            if (failure == null) {
                failure = new Exception("Failed to load map");
            }
            throw failure;
        } else if (Log.INFO >= SdkInfo.INSTANCE.getLogLevel() && SdkInfo.INSTANCE.getLogLevel() != 0) {
            String tag = SdkInfo.INSTANCE.getTag();
            String messageString = "Successfully downloaded map data for map key: " + task.getMapKey() + '.';
            Log.println(Log.INFO, tag, messageString);
        }
    }

    @Override
    public void start() {
        // The check-and-set under the lock makes later calls return at once, so only the first
        // call subscribes and schedules.
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        subscription = networkStatusHelper.enabledFlow().subscribe(new ValueConsumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
                MapDataService mapDataService = MapDataService.this;
                Preconditions.checkNotNullExpressionValue(it, "it");
                mapDataService.refreshOnConnect(it.booleanValue());
            }
        });
        scheduleRefresh();
    }

    @Override
    public void shutdown() {
        // Clearing started makes processQueue exit at its next loop check; a pass sleeping on a
        // backoff is cancelled, so it does not download after waking.
        synchronized (this) {
            started = false;
            Future<?> refreshTask = this.refreshTask;
            if (refreshTask != null) {
                refreshTask.cancel(true);
            }
            EventSubscription subscription = this.subscription;
            if (subscription != null) {
                subscription.unsubscribe();
            }
            return;
        }
    }

    @Override
    public void removeMap(String mapKey) {
        Preconditions.checkNotNullParameter(mapKey, "mapKey");
        // Only a loaded key is affected: it is dropped from the list and its SLNR entry deleted. A
        // new task with no backoff is then queued and a pass forced, so the data is fetched again.
        // An unknown or still-pending key is ignored.
        if (_loadedMapKeys.contains(mapKey)) {
            _loadedMapKeys.remove(mapKey);
            mapHandler.deleteEntry(mapKey, MapVersionEntry.MapType.SLNR);
            pendingDownloads.add(MapDataService.this.new MapDownloadTask(customerId, mapKey));
            resetActiveRetries(true);
        }
    }

    @Override
    public void resetActiveRetries(boolean rebuild) {
        boolean changed = false;
        List<MapDownloadTask> snapshot = CollectionUtils.toList(pendingDownloads);
        for (MapDownloadTask task : snapshot) {
            // every task is reset, also after an earlier one already reported a change
            if (task.resetBackoff()) {
                changed = true;
            }
        }

        // rebuild forces a pass even when no backoff changed, as with removeMap's fresh task; with
        // an empty queue, scheduleRefresh still does nothing.
        if ((changed) || rebuild) {
            scheduleRefresh();
        }
    }

    @Override
    public List<String> listKeys() {
        return loadedMapKeys;
    }

    @Override
    public File getFile(String mapKey) {
        Preconditions.checkNotNullParameter(mapKey, "mapKey");
        try {
            return mapHandler.getMapFile(mapKey, MapVersionEntry.MapType.SLNR);
        } catch (Exception e) {
            // treated as no cached file
            return null;
        }
    }

    /**
     * downloadMap and processQueue use this to decide whether the cache can stand in for a
     * download.
     */
    public boolean hasCachedMap(String mapKey) {
        Preconditions.checkNotNullParameter(mapKey, "mapKey");
        return getFile(mapKey) != null;
    }

    private final void notifyFailure(MapDownloadTask task, Exception e) {
        // A not-connected error publishes nothing, though its retry backoff still applies; only
        // the network check in processQueue reports no connection.
        if (e instanceof MapDownloadException && ((MapDownloadException) e).getErrorCode() == ErrorCode.MAP_HANDLER__NOT_CONNECTED_TO_NETWORK) {
            return;
        }
        this._loadFailures.publish(new MapFileEvent.MapFileEventFailure(task.getMapKey(), e));
    }

    private final void notifyLoadedMapKeysChanged() {
        // A map that loaded has no earlier event left to replay to the next subscriber.
        ((Subject<MapFileEvent>) MapDataService.this._loadFailures).clear();
        MapDataService.this._loadedMapKeysUpdated.publish(new Object());
    }

    private final void notifyNoConnection(MapDownloadTask task) {
        MapDataService.this._loadFailures.publish(new MapFileEvent.MapFileEventNoConnection(task.getMapKey()));
    }

    /**
     * One key's backoff state. nextAttemptTime is an absolute wall-clock time in milliseconds;
     * zero with retryCount zero means never failed, so the task is due at once.
     */
    private final class MapDownloadTask {
        private final String customerId;
        private final String mapKey;
        private long nextAttemptTime;
        private int retryCount;

        public MapDownloadTask(String customerId, String mapKey) {
            Preconditions.checkNotNullParameter(customerId, "customerId");
            Preconditions.checkNotNullParameter(mapKey, "mapKey");
            this.customerId = customerId;
            this.mapKey = mapKey;
        }

        public final String getCustomerId() {
            return this.customerId;
        }

        public final String getMapKey() {
            return this.mapKey;
        }

        /**
         * Retry count after the increment maps to a delay: 1 → 0 ms, 2 → 1 s, 3 → 10 s, 4 and 5 →
         * 60 s, any other count → 30 min.
         */
        public final void scheduleRetry() {
            synchronized (this) {
                this.retryCount++;
                int delay = 1800000;
                switch (this.retryCount) {
                    case 0:
                    case 1:
                        delay = 0;
                        break;
                    case 2:
                        delay = 1000;
                        break;
                    case 3:
                        delay = 10000;
                        break;
                    case 4:
                    case 5:
                        delay = 60000;
                        break;
                }
                if (Log.INFO >= SdkInfo.INSTANCE.getLogLevel() && SdkInfo.INSTANCE.getLogLevel() != 0) {
                    String tag = SdkInfo.INSTANCE.getTag();
                    String message = "Will retry download of map data for map key " + this.mapKey + " in " + delay + " ms";
                    Log.println(Log.INFO, tag, message);
                }
                // Stored as an absolute time, so time spent sleeping on other tasks counts toward
                // this backoff.
                this.nextAttemptTime = System.currentTimeMillis() + delay;
            }
        }

        public final boolean resetBackoff() {
            synchronized (this) {
                // Returns false for a task never failed or already reset, so resetActiveRetries
                // schedules only on real changes.
                if (this.nextAttemptTime == 0 && this.retryCount == 0) {
                    return false;
                }
                this.nextAttemptTime = 0;
                this.retryCount = 0;
                return true;
            }
        }

        public final long getDelayMillis() {
            // Remaining wait, clamped at zero. A nextAttemptTime 10 s ahead gives 10000, and any
            // past time, including the initial zero, gives 0.
            return Math.max(0L, this.nextAttemptTime - System.currentTimeMillis());
        }
    }
}

/*
 * Sends Wi-Fi events to a static set of EventListener instances. A scan is copied once and the
 * copy is shared by all listeners, while the stale event carries no data. Both kinds queue one
 * task per listener on the shared single-thread background executor.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public class EventDispatcher {
    private static Set<EventListener> listeners = new HashSet<>();
    private static List<AndroidWifiMeasurement> wifiMeasurements = new ArrayList<>();

    public EventDispatcher() {
    }

    private static void dispatch(final Consumer<EventListener> consumer) {
        // The callbacks run later on the executor thread, not inside this loop; a slow listener
        // delays the tasks queued after it.
        for (final EventListener listener : listeners) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    consumer.accept(listener);
                }
            };
            BackgroundExecutor.getInstance().execute(runnable);
        }
    }

    public static void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    private static void notifyWifiStale() {

        Consumer<EventListener> consumer = new Consumer<EventListener>() {
            @Override
            public void accept(EventListener listener) {
                listener.onWifiStale();
            }
        };

        dispatch(consumer);
    }

    private static void notifyWifiScan(AndroidWifiScan scan) {
        // Listeners receive the result of copy() rather than the caller's object, cast back
        // because copy returns a wider type.
        final AndroidWifiScan copy = (AndroidWifiScan) scan.copy();

        Consumer<EventListener> consumer = new Consumer<EventListener>() {
            @Override
            public void accept(EventListener listener) {
                listener.onWifiScan(copy);
            }
        };

        dispatch(consumer);
    }

    /**
     * WifiScanner calls this on the fourth consecutive 5-second check that finds no new scan, at
     * most once per start of scanning.
     */
    public static void dispatchWifiStale() {
        notifyWifiStale();
    }

    /**
     * WifiScanner's scan callback calls this for each result while its events are enabled.
     */
    public static void dispatchWifiScan(AndroidWifiScan androidWifiScan) {
        notifyWifiScan(androidWifiScan);
    }
}

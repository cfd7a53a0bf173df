/*
 * Combines a nav filter engine and an Android engine into one positioning API that forwards only
 * the selected engine's events, with the active flag choosing: true forwards the nav filter, false
 * forwards Android. start subscribes to both, starts only the nav filter, and schedules a recheck
 * 5000 ms later. If the switch is still started and the nav filter still reports NotAvailable
 * then, the Android engine starts. Any other availability from the nav filter stops the Android
 * engine and hands over to the nav filter. Reset and high performance mode go to both engines;
 * sub-map and floor numbers come only from the nav filter.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.Subscription;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import kotlin.jvm.internal.Lambda;
import com.sellaren.stepinside.sdk.internal.obfuscated.SubMapModel;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PositioningEngineSwitch extends BasePositioningApi {
    private final PositioningEngine navFilterEngine;
    private final PositioningEngine androidEngine;
    /**
     * Every recheck, both the one from start and each one scheduled by a NotAvailable report,
     * waits this 5000 ms.
     */
    private final long recheckDelayMs;

    /**
     * start sets this to false, so the Android listener's events are the ones forwarded until the
     * nav filter reports a usable availability.
     */
    private boolean active;
    /**
     * The recheck task reads this when it fires, so a recheck still queued after stop does not
     * start the Android engine.
     */
    private boolean started;
    /**
     * Set on entering high performance mode and cleared on leaving it, like the engines it wraps.
     */
    private boolean highPerformance;
    /**
     * Collected by start and unsubscribed and emptied by stop.
     */
    private final List<Subscription> subscriptions;

    private final PositioningApi.Listener navFilterListener;
    private final PositioningApi.Listener androidListener;

    public PositioningEngineSwitch(PositioningEngine navFilterPositioningEngine, PositioningEngine androidPositioningEngine, MainThreadHandler mainThreadHandler) {
        super(mainThreadHandler);

        Preconditions.checkParameter(navFilterPositioningEngine, "navFilterPositioningEngine");
        Preconditions.checkParameter(androidPositioningEngine, "androidPositioningEngine");
        Preconditions.checkParameter(mainThreadHandler, "mainThreadHandler");
        this.navFilterEngine = navFilterPositioningEngine;
        this.androidEngine = androidPositioningEngine;
        this.recheckDelayMs = 5000L;
        this.subscriptions = new ArrayList<>();
        // Besides forwarding while active, this listener drives the switching through its
        // availability callback.
        this.navFilterListener = new PositioningApi.Listener() {
            @Override
            public void onHeadingUpdated(Heading heading) {
                Preconditions.checkParameter(heading, "heading");
                if (PositioningEngineSwitch.this.active) {
                    PositioningEngineSwitch.this.notifyHeadingUpdated(heading);
                }

            }

            @Override
            public void onLocationAvailabilityUpdated(LocationAvailability locationAvailability) {
                Preconditions.checkParameter(locationAvailability, "locationAvailability");
                // Forwarding comes before the switch check. When this call triggers a switch,
                // activateNavFilter sends the value instead, so listeners get it only once.
                if (PositioningEngineSwitch.this.active) {
                    PositioningEngineSwitch.this.notifyLocationAvailabilityUpdated(locationAvailability);
                }

                // Each NotAvailable report queues its own delayed recheck. For example, three
                // reports within a second give three rechecks about 5 s later, and each that still
                // finds NotAvailable calls androidEngine.start again.
                if (locationAvailability == LocationAvailability.NotAvailable) {
                    PositioningEngineSwitch.this.scheduleRecheck();
                } else {
                    // Any value other than NotAvailable hands over to the nav filter; when it is
                    // already active this does nothing.
                    PositioningEngineSwitch.this.activateNavFilter();
                }

            }

            @Override
            public void onLocationSourceUpdated(LocationSource locationSource) {
                Preconditions.checkParameter(locationSource, "locationSource");
                if (PositioningEngineSwitch.this.active) {
                    PositioningEngineSwitch.this.notifyLocationSourceUpdated(locationSource);
                }

            }

            @Override
            public void onLocationUpdated(Location location) {
                Preconditions.checkParameter(location, "location");
                if (PositioningEngineSwitch.this.active) {
                    PositioningEngineSwitch engineSwitch = PositioningEngineSwitch.this;
                    // Each location is preceded by its source and the engine's last availability,
                    // so listeners always see source, availability, then location.
                    LocationSource source = location.getSource();
                    Preconditions.checkValue(source, "location.source");
                    engineSwitch.notifyLocationSourceUpdated(source);
                    engineSwitch = PositioningEngineSwitch.this;
                    LocationAvailability availability = PositioningEngineSwitch.this.navFilterEngine.getLastLocationAvailability();
                    Preconditions.checkValue(availability, "navFilterPositioningEngi\u2026.lastLocationAvailability");
                    engineSwitch.notifyLocationAvailabilityUpdated(availability);
                    PositioningEngineSwitch.this.notifyLocationUpdated(location);
                }

            }
        };
        // This mirrors the nav filter listener but forwards only while inactive, and it never
        // triggers a switch.
        this.androidListener = new PositioningApi.Listener() {
            @Override
            public void onHeadingUpdated(Heading heading) {
                Preconditions.checkParameter(heading, "heading");
                if (!PositioningEngineSwitch.this.active) {
                    PositioningEngineSwitch.this.notifyHeadingUpdated(heading);
                }

            }

            @Override
            public void onLocationAvailabilityUpdated(LocationAvailability locationAvailability) {
                Preconditions.checkParameter(locationAvailability, "locationAvailability");
                if (!PositioningEngineSwitch.this.active) {
                    PositioningEngineSwitch.this.notifyLocationAvailabilityUpdated(locationAvailability);
                }

            }

            @Override
            public void onLocationSourceUpdated(LocationSource locationSource) {
                Preconditions.checkParameter(locationSource, "locationSource");
                if (!PositioningEngineSwitch.this.active) {
                    PositioningEngineSwitch.this.notifyLocationSourceUpdated(locationSource);
                }

            }

            @Override
            public void onLocationUpdated(Location location) {
                Preconditions.checkParameter(location, "location");
                if (!PositioningEngineSwitch.this.active) {
                    PositioningEngineSwitch engineSwitch = PositioningEngineSwitch.this;
                    LocationSource source = location.getSource();
                    Preconditions.checkValue(source, "location.source");
                    engineSwitch.notifyLocationSourceUpdated(source);
                    engineSwitch = PositioningEngineSwitch.this;
                    // Uses the Android engine's own last availability, since it is the engine
                    // being forwarded.
                    LocationAvailability availability = PositioningEngineSwitch.this.androidEngine.getLastLocationAvailability();
                    Preconditions.checkValue(availability, "androidPositioningEngine.lastLocationAvailability");
                    engineSwitch.notifyLocationAvailabilityUpdated(availability);
                    PositioningEngineSwitch.this.notifyLocationUpdated(location);
                }

            }
        };
    }

    private final void activateNavFilter() {
        if (!this.active) {
            // The Android engine stops whenever the nav filter takes over; only a later recheck
            // starts it again.
            this.androidEngine.stop();
            this.active = true;
            LocationSource source = this.navFilterEngine.getLastLocationSource();
            // The nav filter may have no source yet, in which case only the availability is sent.
            if (source != null) {
                this.notifyLocationSourceUpdated(source);
            }

            LocationAvailability availability = this.navFilterEngine.getLastLocationAvailability();
            Preconditions.checkValue(availability, "navFilterPositioningEngi\u2026.lastLocationAvailability");
            // This send replaces the forward skipped by the listener when active was still false,
            // so the value triggering the switch reaches listeners once.
            this.notifyLocationAvailabilityUpdated(availability);
        }

    }

    private final void scheduleRecheck() {
        // After the delay, switch to the Android engine if the nav filter still has no location.
        final class RecheckTask extends Lambda implements Callback {
            RecheckTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                // Both conditions are read when the task fires, not when it was scheduled. For
                // example, start at 0 s and a NotAvailable report at 1 s give rechecks at 5 s and
                // 6 s, and the one at 5 s already starts Android.
                if (started && navFilterEngine.getLastLocationAvailability() == LocationAvailability.NotAvailable) {
                    // Cleared before starting the Android engine, so the events that engine sends
                    // from its start are forwarded.
                    active = false;
                    androidEngine.start();
                }

            }
        }

        // The task is never cancelled; the started check is what stops it from acting after stop.
        this.getMainThreadHandler().postDelayed(this.recheckDelayMs, new RecheckTask());
    }

    @Override
    public boolean isActive() {
        return highPerformance;
    }

    @Override
    public SubMapModel getSubMap() {
        return this.navFilterEngine.getSubMap();
    }

    /**
     * Both engines reset, whichever one is being forwarded.
     */
    @Override
    public void reset() {
        this.navFilterEngine.reset();
        this.androidEngine.reset();
    }

    @Override
    public void start() {
        this.started = true;
        // Each start begins with the Android side selected and the nav filter still to prove
        // itself.
        this.active = false;
        // Listeners are attached before the nav filter starts, so its first reports are not
        // missed. These additions happen on every call to start.
        this.subscriptions.add(this.navFilterEngine.addListener(this.navFilterListener));
        this.subscriptions.add(this.androidEngine.addListener(this.androidListener));
        this.navFilterEngine.start();
        // This first recheck covers a nav filter that never reports any availability at all.
        this.scheduleRecheck();
    }

    @Override
    public void stop() {
        // Cleared first so that pending rechecks do nothing. active is left as it is, because the
        // next start resets it.
        this.started = false;
        List<Subscription> current = this.subscriptions;
        Iterator<Subscription> iterator = current.iterator();

        while(iterator.hasNext()) {
            Subscription subscription = iterator.next();
            subscription.unsubscribe();
        }
        // Emptied so the next start builds a fresh list instead of unsubscribing stale entries
        // again.
        current.clear();

        this.navFilterEngine.stop();
        // Both engines are stopped, even one that was never started.
        this.androidEngine.stop();
    }

    @Override
    public Integer getFloorNr(FloorId floorId) {
        Preconditions.checkParameter(floorId, "floorId");
        // Floor numbers always come from the nav filter, even while Android locations are being
        // forwarded.
        return this.navFilterEngine.getFloorNr(floorId);
    }

    @Override
    public void enterHighPerformanceMode() {
        // The flag is set and the mode is passed to both engines, whether or not the switch is
        // started.
        this.highPerformance = true;
        this.navFilterEngine.enterHighPerformanceMode();
        this.androidEngine.enterHighPerformanceMode();
    }

    @Override
    public void exitHighPerformanceMode() {
        this.highPerformance = false;
        this.navFilterEngine.exitHighPerformanceMode();
        this.androidEngine.exitHighPerformanceMode();
    }
}

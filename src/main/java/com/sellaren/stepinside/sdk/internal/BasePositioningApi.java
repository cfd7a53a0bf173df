/*
 * Keeps the latest location, heading, location source and availability reported by a positioning
 * engine and delivers them to registered PositioningApi.Listener instances. Each notify method
 * first updates the cached value on the calling thread. It then posts a task to the main thread
 * handler, and that task runs an action on every listener through notifyListeners. Availability
 * and source changes are posted only when the value differs from the cached one, while headings
 * are always posted. Locations are posted only while the engine isActive or availability is
 * Available. Subclasses implement isActive and call the notify methods, and the getters return the
 * cached state without waiting for a callback.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.Subscription;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.sellaren.stepinside.sdk.internal.obfuscated.SubMapModel;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.Unit;

/**
 * Base implementation providing shared logic for platform specific positioning technology.
 */
abstract public class BasePositioningApi extends ListenerNotifier<PositioningApi.Listener> implements PositioningEngine {
    /**
     * Set by every notifyLocationUpdated call, even when that update is not forwarded to
     * listeners.
     */
    private Location lastLocation;

    private Heading lastHeading;
    private LocationSource locationSource;
    /**
     * Null until the first availability report; getLastLocationAvailability reports null as
     * NotAvailable.
     */
    private LocationAvailability lastAvailability;

    /**
     * Not assigned anywhere in this class, so getSubMap returns null here.
     */
    private SubMapModel subMap;
    private final MainThreadHandler mainThreadHandler;

    abstract public boolean isActive();

    @Override
    public Subscription addListener(final PositioningApi.Listener listener) {
        return registerListener(listener);
    }

    @Override
    public Heading getLastHeading() {
        return lastHeading;
    }

    @Override
    public Location getLastLocation() {
        return lastLocation;
    }

    @Override
    public LocationAvailability getLastLocationAvailability() {
        return lastAvailability != null ? lastAvailability : LocationAvailability.NotAvailable;
    }

    @Override
    public LocationSource getLastLocationSource() {
        return locationSource;
    }

    @Override
    public SubMapModel getSubMap() {
        return subMap;
    }

    @Override
    public void reset() {

    }

    protected final MainThreadHandler getMainThreadHandler() {
        return this.mainThreadHandler;
    }

    /**
     * Static form of getMainThreadHandler, used by the posted tasks below.
     */
    public static final MainThreadHandler getHandler(BasePositioningApi api) {
        return api.mainThreadHandler;
    }

    public BasePositioningApi(final MainThreadHandler mainThreadHandler) {
        super();
        Preconditions.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        this.mainThreadHandler = mainThreadHandler;
    }

    protected final void notifyHeadingUpdated(final Heading heading) {
        Preconditions.checkParameterIsNotNull(heading, "heading");
        // Cached before posting, so getLastHeading already returns the new heading before any
        // listener has been called.
        lastHeading = heading;

        // The task captures the heading argument rather than the field, so each posted task
        // delivers its own value even if newer headings arrive before it runs.
        final class HeadingUpdateTask extends Lambda implements Callback {
            HeadingUpdateTask() {
                super(0);
            }

            public void dispatch() {
                final class HeadingUpdateAction extends Lambda implements Function1 {
                    HeadingUpdateAction() {
                        super(1);
                    }

                    public void notifyListener(PositioningApi.Listener it) {
                        Preconditions.checkParameterIsNotNull(it, "it");
                        it.onHeadingUpdated(heading);
                    }


                    @Override
                    public Object invoke(Object o) {
                        notifyListener((PositioningApi.Listener) o);
                        return Unit.INSTANCE;
                    }
                }
                notifyListeners(new HeadingUpdateAction());
            }

            @Override
            public Object invoke() {
                dispatch();
                return Unit.INSTANCE;
            }
        }

        // Posted on every call, with no comparison to the previous heading.
        getHandler(this).post(new HeadingUpdateTask());
    }

    protected final void notifyLocationUpdated(final Location location) {
        Preconditions.checkParameterIsNotNull(location, "location");
        this.lastLocation = location;
        LocationSource source = location.getSource();
        Preconditions.checkExpressionValueIsNotNull(source, "location.source");
        // The source is reported before the location, so any source-change task is posted ahead of
        // the location task.
        this.notifyLocationSourceUpdated(source);
        // For example, an engine outside high performance mode whose availability is still
        // NotAvailable caches the fix but tells no listener. Once availability is Available, every
        // fix is posted.
        if (this.isActive() || this.lastAvailability == LocationAvailability.Available) {
            final class LocationUpdateTask extends Lambda implements Callback {
                LocationUpdateTask() {
                    super(0);
                }

                public void dispatch() {
                    final class LocationUpdateAction extends Lambda implements Function1 {
                        LocationUpdateAction() {
                            super(1);
                        }

                        public void notifyListener(PositioningApi.Listener it) {
                            Preconditions.checkParameterIsNotNull(it, "it");
                            it.onLocationUpdated(location);
                        }


                        @Override
                        public Object invoke(Object o) {
                            notifyListener((PositioningApi.Listener) o);
                            return Unit.INSTANCE;
                        }

                    }
                    notifyListeners(new LocationUpdateAction());
                }

                @Override
                public Object invoke() {
                    dispatch();
                    return Unit.INSTANCE;
                }
            }
            getHandler(this).post(new LocationUpdateTask());
        }
    }

    protected final void notifyLocationAvailabilityUpdated(final LocationAvailability locationAvailability) {
        Preconditions.checkParameterIsNotNull(locationAvailability, "locationAvailability");
        // Compared before overwriting. The first report after construction is always posted
        // because the cached value starts as null, and a repeat of the same value is dropped.
        boolean notify = this.lastAvailability != locationAvailability;
        this.lastAvailability = locationAvailability;
        if (notify) {
            final class AvailabilityUpdateTask extends Lambda implements Callback {
                AvailabilityUpdateTask() {
                    super(0);
                }

                public void dispatch() {
                    final class AvailabilityUpdateAction extends Lambda implements Function1 {
                        AvailabilityUpdateAction() {
                            super(1);
                        }

                        public void notifyListener(PositioningApi.Listener it) {
                            Preconditions.checkParameterIsNotNull(it, "it");
                            it.onLocationAvailabilityUpdated(locationAvailability);
                        }


                        @Override
                        public Object invoke(Object o) {
                            notifyListener((PositioningApi.Listener) o);
                            return Unit.INSTANCE;
                        }
                    }
                    notifyListeners(new AvailabilityUpdateAction());
                }

                @Override
                public Object invoke() {
                    dispatch();
                    return Unit.INSTANCE;
                }
            }
            getHandler(this).post(new AvailabilityUpdateTask());
        }
    }
    protected final void notifyLocationSourceUpdated(final LocationSource locationSource) {
        Preconditions.checkParameterIsNotNull(locationSource, "locationSource");
        // Compared with Preconditions.areEqual against the cached source, so repeated reports of
        // an equal source post nothing. The field is overwritten in either case.
        boolean notify = !Preconditions.areEqual(this.getLastLocationSource(), locationSource);
        this.locationSource = locationSource;
        if (notify) {
            final class SourceUpdateTask extends Lambda implements Callback {
                SourceUpdateTask() {
                    super(0);
                }

                public void dispatch() {
                    final class SourceUpdateAction extends Lambda implements Function1 {
                        SourceUpdateAction() {
                            super(1);
                        }

                        public void notifyListener(PositioningApi.Listener it) {
                            Preconditions.checkParameterIsNotNull(it, "it");
                            it.onLocationSourceUpdated(locationSource);
                        }


                        @Override
                        public Object invoke(Object o) {
                            notifyListener((PositioningApi.Listener) o);
                            return Unit.INSTANCE;
                        }
                    }
                    notifyListeners(new SourceUpdateAction());
                }

                @Override
                public Object invoke() {
                    dispatch();
                    return Unit.INSTANCE;
                }
            }
            getHandler(this).post(new SourceUpdateTask());
        }
    }

}

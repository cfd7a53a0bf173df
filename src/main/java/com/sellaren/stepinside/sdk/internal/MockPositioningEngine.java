/*
 * Replays mock positioning events from a MockPositioningProvider as if they came from a real
 * engine. start submits a loop to a single-thread executor. The loop repeatedly takes the next
 * event, sleeps for its delay, then posts a dispatch to the main thread handler. That dispatch
 * calls the BasePositioningApi notify method matching the event type and skips any other type.
 * stop only clears the running flag, which the loop checks at the top of each pass. An event whose
 * delay is already under way is therefore still posted after stop. getFloorNr returns null for
 * every floor.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import kotlin.jvm.internal.Lambda;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.Unit;
import com.sellaren.stepinside.sdk.mocking.MockHeadingEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationAvailabilityEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationSourceEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MockPositioningEngine extends BasePositioningApi {
    /**
     * The executor has one thread, so a second playback loop submitted while the first still runs
     * waits in the queue behind it.
     */
    private final ExecutorService executor;
    /**
     * Volatile because start and stop write it under the lock on the caller's thread, while the
     * executor thread reads it without the lock.
     */
    private volatile boolean running;
    private boolean active;
    private final MockPositioningProvider mockProvider;

    public MockPositioningEngine(MockPositioningProvider mockPositioningProvider, MainThreadHandler mainThreadHandler) {
        super(mainThreadHandler);
        Preconditions.checkParameter(mockPositioningProvider, "mockPositioningProvider");
        Preconditions.checkParameter(mainThreadHandler, "mainThreadHandler");
        this.mockProvider = mockPositioningProvider;
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void start() {
        synchronized(this) {
            // Without this guard, each repeated start would submit another loop to the executor.
            if (this.running) {
                return;
            }

            // If stop and then start happen while the old loop is sleeping, the old loop sees
            // running true again and keeps playing. The newly submitted loop then waits behind it.
            this.running = true;
            this.executor.submit(new Runnable() {
                @Override
                public final void run() {
                    MockPositioningEngine.this.playEvents();
                }
            });
        }

    }

    @Override
    public void stop() {
        synchronized(this) {
            this.running = false;
        }

    }

    @Override
    public Integer getFloorNr(FloorId floorId) {
        Preconditions.checkParameter(floorId, "floorId");
        // Checks the parameter, then answers null for any floorId.
        return null;
    }

    private final void playEvents() {
        try {
            while(this.running) {
                // The provider is called on the executor thread, so a blocking provider delays
                // only playback, not the main thread.
                final MockPositioningEvent nextEvent = this.mockProvider.yieldNextMockPositioningEvent();
                Preconditions.checkValue(nextEvent, "event");

                // The delay comes before dispatch, so it is the gap after the previous event was
                // posted. For example, delays of 500 and 200 post the first event about 500 ms
                // after start and the second about 200 ms later, plus provider time.
                Thread.sleep(nextEvent.getDelayMs());

                // Each loop pass creates a new instance that captures that pass's nextEvent, so a
                // queued dispatch still delivers its own event after the loop has moved on.
                final class EventDispatch extends Lambda implements Callback {
                    EventDispatch() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        this.dispatch();
                        return Unit.INSTANCE;
                    }

                    public final void dispatch() {
                        // Runs on the main thread and does not check running, so events posted
                        // before stop are still delivered after it.
                        MockPositioningEvent event = nextEvent;
                        if (event instanceof MockLocationEvent) {
                            MockPositioningEngine engine = MockPositioningEngine.this;
                            event = nextEvent;
                            Preconditions.checkValue(event, "event");
                            Location location = ((MockLocationEvent)event).getLocation();
                            Preconditions.checkValue(location, "event.location");
                            engine.notifyLocationUpdated(location);
                        } else if (event instanceof MockHeadingEvent) {
                            MockPositioningEngine engine = MockPositioningEngine.this;
                            event = nextEvent;
                            Preconditions.checkValue(event, "event");
                            Heading heading = ((MockHeadingEvent)event).getHeading();
                            Preconditions.checkValue(heading, "event.heading");
                            engine.notifyHeadingUpdated(heading);
                        } else if (event instanceof MockLocationAvailabilityEvent) {
                            MockPositioningEngine engine = MockPositioningEngine.this;
                            event = nextEvent;
                            Preconditions.checkValue(event, "event");
                            LocationAvailability locationAvailability = ((MockLocationAvailabilityEvent)event).getLocationAvailability();
                            Preconditions.checkValue(locationAvailability, "event.locationAvailability");
                            engine.notifyLocationAvailabilityUpdated(locationAvailability);
                        } else if (event instanceof MockLocationSourceEvent) {
                            MockPositioningEngine engine = MockPositioningEngine.this;
                            event = nextEvent;
                            Preconditions.checkValue(event, "event");
                            LocationSource locationSource = ((MockLocationSourceEvent)event).getLocationSource();
                            Preconditions.checkValue(locationSource, "event.locationSource");
                            engine.notifyLocationSourceUpdated(locationSource);
                        }

                    }
                }

                // The loop does not wait for the dispatch to run before fetching and sleeping on
                // the next event.
                this.getMainThreadHandler().post(new EventDispatch());
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged, including an InterruptedException from the sleep. Because the
            // loop runs through submit, the failure ends playback and is stored in the unused
            // Future; running is cleared so a later start plays again.
            this.running = false;
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    /**
     * Entering and leaving high performance mode do nothing here. Playback continues until stop.
     */
    @Override
    public void enterHighPerformanceMode() {
    }

    @Override
    public void exitHighPerformanceMode() {
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

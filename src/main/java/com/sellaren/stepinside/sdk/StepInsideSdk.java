package com.sellaren.stepinside.sdk;

/**
 * The SDK's runtime: starts and stops positioning and gives access to its APIs.
 */
public interface StepInsideSdk {
    Subscription addStatusListener(StatusListener statusListener);

    GeoMessengerApi geoMessenger();

    PositioningApi positioning();

    void start();

    /**
     * Starts like {@link #start()} and keeps the service in the foreground with the configured
     * notification.
     */
    void startInForeground();

    void stop();

    WayfindingApi wayfinding();

    interface StatusListener {
        void onError(StepInsideSdkError error);
    }
}

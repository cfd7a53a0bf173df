/*
 * Forwards public SDK calls to the runtime of a bound StepInsideSdkService while the handle is
 * attached. One lock guards the service and connection references; every API method takes the lock
 * and calls requireRuntime, which throws once those references are cleared. detach releases the
 * attachment connection, unbinds from the service through the Context and clears the references,
 * whereas release only clears them and does not unbind.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.Context;
import android.util.Log;

import com.sellaren.stepinside.sdk.GeoMessengerApi;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.StepInsideSdk;
import com.sellaren.stepinside.sdk.StepInsideSdkHandle;
import com.sellaren.stepinside.sdk.Subscription;
import com.sellaren.stepinside.sdk.WayfindingApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalSdkHandle;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkInfo;

/**
 * [StepInsideSdk] implementation that forwards all following public api calls to a
 * [StepInsideSdkService] instance.
 *
 * Lifecycle:
 * - A newly created ServiceSdkHandle is "attached" and able to call all the following api methods.
 * - It stays valid until [detach] is called, after that the api methods throw an
 * IllegalStateException.
 */
public final class ServiceSdkHandle implements StepInsideSdk, StepInsideSdkHandle, InternalSdkHandle {
    private final Context context;
    /**
     * Guards service and connection and is held for the whole forwarded call, so detach has to
     * wait until an ongoing API call finishes before it clears the service.
     */
    private final Object lock;
    private StepInsideSdkService service;
    private SdkManagerImpl.AttachmentConnection connection;

    public ServiceSdkHandle(Context context, StepInsideSdkService service, SdkManagerImpl.AttachmentConnection connection) {
        Preconditions.checkNotNullParameter(context, "context");
        this.context = context;
        this.lock = new Object();
        this.service = service;
        this.connection = connection;
    }

    private final void clearServiceReferences() {
        // Java monitors are reentrant, so detach can call this method while it already holds the
        // lock.
        synchronized (this.lock) {
            service = null;
            connection = null;
        }
    }

    // Callers hold the lock.
    private final StepInsideSdkImpl requireRuntime() {
        // Throws IllegalStateException after detach or release; otherwise the runtime comes from
        // the currently bound service.
        StepInsideSdkService service = this.service;
        if (service == null) {
            throw new IllegalStateException("This handle has already been detached!");
        }
        return service.getRuntime();
    }

    public final void release() {
        // Unlike detach, this does not release the connection or unbind from the service; it only
        // makes later API calls throw IllegalStateException.
        clearServiceReferences();
    }

    @Override
    public Subscription addStatusListener(StepInsideSdk.StatusListener statusListener) {
        Preconditions.checkNotNullParameter(statusListener, "statusListener");
        Object lock = this.lock;
        synchronized (lock) {
            return requireRuntime().addStatusListener(statusListener);
        }
    }

    @Override
    public void detach() {
        synchronized (this.lock) {
            // An exception from releasing the connection or from unbinding is caught and logged,
            // and the references are cleared afterwards in every case, so the handle always ends
            // detached.
            try {
                if (connection != null) {
                    connection.release();
                }
                context.unbindService(connection);
            } catch (Exception e) {
                SdkInfo logger = SdkInfo.INSTANCE;
                // Logs only when the configured level is not 0 and is at or below Log.ERROR; a
                // level of 0 turns this logging off.
                if (Log.ERROR >= logger.getLogLevel() && logger.getLogLevel() != 0) {
                    Log.println(Log.ERROR, logger.getTag(), "Unable to unbind from service: " + e);
                }
            }
            clearServiceReferences();
        }
    }

    @Override
    public GeoMessengerApi geoMessenger() {
        Object lock = this.lock;
        synchronized (lock) {
            return requireRuntime().geoMessenger();
        }
    }

    @Override
    public PositioningApi positioning() {
        Object lock = this.lock;
        synchronized (lock) {
            return requireRuntime().positioning();
        }
    }

    @Override
    public void start() {
        Object lock = this.lock;
        synchronized (lock) {
            requireRuntime().start();
        }
    }

    @Override
    public void startInForeground() {
        Object lock = this.lock;
        synchronized (lock) {
            // The runtime is started before service.startForeground is called; after detach,
            // requireRuntime throws first, so neither step runs.
            requireRuntime().start();
            if (service != null) {
                service.startForeground();
            }
        }
    }

    @Override
    public void stop() {
        Object lock = this.lock;
        synchronized (lock) {
            // Mirrors startInForeground: the runtime stops first, and then service.stopForeground
            // is called.
            requireRuntime().stop();
            if (service != null) {
                service.stopForeground();
            }
        }
    }

    @Override
    public WayfindingApi wayfinding() {
        Object lock = this.lock;
        synchronized (lock) {
            return requireRuntime().wayfinding();
        }
    }
}

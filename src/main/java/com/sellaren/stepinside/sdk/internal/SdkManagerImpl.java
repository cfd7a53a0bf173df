/*
 * Manages the process-wide binding to the SDK service and the client attachments to it.
 * initialize() claims a static token under a shared lock, hands the configuration to the service
 * class and keeps a long-lived GlobalConnection bound. terminate() unbinds it, stops the service
 * and frees the token. Between these two calls, each attach binds a new AttachmentConnection,
 * which counts attachments and high-performance attachments, switches the service's performance
 * mode, and gives the client a ServiceSdkHandle. An attach made before initialize() or after
 * terminate() throws.
 */
package com.sellaren.stepinside.sdk.internal;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.sellaren.stepinside.sdk.StepInsideSdkManager;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkInfo;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Concrete implementation of {@link StepInsideSdkManager}.
 */
public final class SdkManagerImpl implements StepInsideSdkManager {

    /**
     * Holds no members.
     */
    public static final Companion companion = new Companion(null);
    /**
     * A static lock shared by every manager. It guards instanceToken across initialize, terminate,
     * attach and service-loss handling.
     */
    private static final Object lock = new Object();
    /**
     * The token of the manager that is currently initialized, or null. At most one manager holds
     * it at a time.
     */
    private static Token instanceToken;
    private final Context appContext;
    private final StepInsideSdkImpl.Configuration configuration;
    /**
     * Token declares no equals, so a match with instanceToken means this very manager is the
     * initialized one.
     */
    private final Token token;
    /**
     * Null before initialize(), after terminate(), and after the binding has died.
     */
    private GlobalConnection connection;
    /**
     * Shared by all attachment connections of this manager. Each connect increments it, and each
     * release decrements it.
     */
    private final AtomicInteger attachCount;
    /**
     * Counts live high-performance attachments; the service leaves that mode when the count drops
     * to 0.
     */
    private final AtomicInteger highPerfCount;
    /**
     * Built once from the application context and used for the global bind and for stopService.
     */
    private final Intent serviceIntent;

    /**
     * A background attachment is a power-save attachment.
     */
    @Override
    public void attachBackground(Context context, StepInsideSdkManager.AttachCallback callback) {
        Preconditions.checkParameterIsNotNull(context, "context");
        Preconditions.checkParameterIsNotNull(callback, "callback");
        attachPowerSaveMode(context, callback);
    }

    /**
     * A foreground attachment is a high-performance attachment.
     */
    @Override
    public void attachForeground(Context context, StepInsideSdkManager.AttachCallback callback) {
        Preconditions.checkParameterIsNotNull(context, "context");
        Preconditions.checkParameterIsNotNull(callback, "callback");
        attachHighPerformanceMode(context, callback);
    }

    @Override
    public void attachHighPerformanceMode(Context context,
                                          StepInsideSdkManager.AttachCallback callback) {
        Preconditions.checkParameterIsNotNull(context, "context");
        Preconditions.checkParameterIsNotNull(callback, "callback");
        attachInternal(callback, context, true);
    }

    @Override
    public void attachPowerSaveMode(Context context, StepInsideSdkManager.AttachCallback callback) {
        Preconditions.checkParameterIsNotNull(context, "context");
        Preconditions.checkParameterIsNotNull(callback, "callback");
        attachInternal(callback, context, false);
    }

    /**
     * Throws if any manager holds the token, including this one, so a second initialize() fails.
     * The configuration is set before bindService, so the service can read it once it is created.
     */
    @Override
    public void initialize() {
        synchronized (lock) {
            if (instanceToken != null) {
                throw (new IllegalStateException("Another StepInsideSdkManager has already been initialized. Ensure it is terminated before trying to initialize this one."));
            } else {
                if (!Preconditions.areEqual(instanceToken, token)) {
                    StepInsideSdkService.Companion.setConfiguration(configuration);
                    connection = new GlobalConnection();
                    appContext.bindService(serviceIntent,
                            connection,
                            Context.BIND_AUTO_CREATE);
                    // The token is claimed only after the bind has been requested.
                    instanceToken = token;
                }//if

            }//else

        }//sync
    }

    /**
     * Only the initialized manager may terminate. If clients are still attached, a warning is
     * logged, and the token and configuration are cleared anyway.
     */
    @Override
    public void terminate() {
        synchronized (lock) {
            if (!Preconditions.areEqual(instanceToken, token)) {
                throw (new IllegalStateException("This StepInsideSdkManager has not been initialized."));
            } else {
                GlobalConnection connection = this.connection;
                if (connection != null) {
                    try {
                        // Android throws if the connection is no longer registered; the exception
                        // is ignored so that terminate() still completes.
                        appContext.unbindService(connection);
                    } catch (Exception exception) {
                        // Ignored.
                    }//catch
                }//if
                this.connection = null;
                appContext.stopService(serviceIntent);
                if (attachCount.get() > 0) {
                    SdkInfo logger = SdkInfo.INSTANCE;

                    if (Log.WARN >= logger.getLogLevel()) {
                        if (logger.getLogLevel() != 0) {
                            Log.println(Log.WARN,
                                    logger.getTag(),
                                    "Warning! terminate() called with clients still attached. terminate() will be delayed after all clients have been detached.");
                        }
                    }
                }
                // Clearing the token lets this manager or another one initialize again.
                instanceToken = null;
                StepInsideSdkService.Companion.setConfiguration(null);
            }
        }
    }

    /**
     * Each call binds again from the caller's context with a new connection. The callback receives
     * its handle later, in onServiceConnected, not during this call.
     */
    private final void attachInternal(final StepInsideSdkManager.AttachCallback callback,
                                      Context context,
                                      boolean highPerformance) {
        synchronized (lock) {
            if (!Preconditions.areEqual(instanceToken, token)) {
                throw new IllegalStateException("Cannot attach to SDK before initialize() has been called");
            } else {
                Intent serviceIntent = new Intent(context, StepInsideSdkService.class);

                context.bindService(serviceIntent, new AttachmentConnection(context, callback, highPerformance), Context.BIND_AUTO_CREATE);
            }//else
        }//sync
    }

    /**
     * Logs both counters at DEBUG level, using the same level gating as the other log calls.
     */
    private final void logAttachmentStats() {
        SdkInfo logger = SdkInfo.INSTANCE;

        if (Log.DEBUG >= logger.getLogLevel()) {
            if (logger.getLogLevel() != 0) {
                Log.println(Log.DEBUG,
                        logger.getTag(),
                        "Total number of attachments: " + (attachCount.get()) + ". Number of High Performance attachments: " + (highPerfCount.get()));
            }
        }
    }

    /**
     * Setting the log level here changes the shared SdkInfo level for all SDK logging, even before
     * initialize().
     */
    public SdkManagerImpl(Context appContext, StepInsideSdkImpl.Configuration configuration) {
        Preconditions.checkParameterIsNotNull(appContext, "applicationContext");
        Preconditions.checkParameterIsNotNull(configuration, "configuration");
        this.appContext = appContext;
        this.configuration = configuration;
        token = new Token();
        attachCount = new AtomicInteger(0);
        highPerfCount = new AtomicInteger(0);
        serviceIntent = new Intent(this.appContext, StepInsideSdkService.class);
        SdkInfo.INSTANCE.setLogLevel(this.configuration.getLogLevel());
    }

    /**
     * An identity token only; two instances are never equal.
     */
    public static final class Token {}

    /**
     * Class for managing the connection with the StepInsideSdkService.
     */
    public final class AttachmentConnection implements ServiceConnection {

        /**
         * The caller's context, which is passed on to the handle given to the callback.
         */
        private final Context context;
        private final StepInsideSdkManager.AttachCallback callback;
        private final boolean highPerformance;

        /**
         * The {@link StepInsideSdkService} which this connection belongs to.
         */
        private StepInsideSdkService service;

        /**
         * The {@link ServiceSdkHandle} which has been returned to the callback
         */
        private ServiceSdkHandle proxy;

        /**
         * One connection is created per attach call, and it records which mode the attachment
         * requested.
         */
        public AttachmentConnection(Context context, StepInsideSdkManager.AttachCallback callback, boolean highPerformance) {
            Preconditions.checkParameterIsNotNull(context, "context");
            Preconditions.checkParameterIsNotNull(callback, "callback");
            this.context = context;
            this.callback = callback;
            this.highPerformance = highPerformance;
        }

        /**
         * Leaves high-performance mode only when the last high-performance attachment releases.
         * For example, two such attachments give a count of 2; the first release leaves 1 and the
         * mode stays, and the second reaches 0 and exits it.
         */
        public final void release() {
            if (highPerformance) {
                if (highPerfCount.decrementAndGet() == 0) {
                    service.exitHighPerformanceMode();
                }
            }
            attachCount.decrementAndGet();
            logAttachmentStats();
        }

        /**
         * Resets both counters to 0 and releases the handle while holding the lock. The callback
         * is told afterwards, outside the lock.
         */
        private final void onServiceLost() {
            synchronized (lock) {
                if (attachCount.get() > 0) {
                    SdkInfo logger = SdkInfo.INSTANCE;

                    if (Log.WARN >= logger.getLogLevel()) {
                        if (logger.getLogLevel() != 0) {
                            Log.println(Log.WARN,
                                    logger.getTag(),
                                    "StepInsideSdkService destroyed while there were still active attachments!");
                        }
                    }
                }//if
                attachCount.set(0);
                highPerfCount.set(0);
                proxy.release();
            }
            callback.onAttachmentLost();
        }

        /**
         * Runs once the bind completes. The binder is cast to the service's local binder, so the
         * service instance is reached directly. The attach count rises before the handle exists,
         * and the destroyed callback is registered before the client receives the handle.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Preconditions.checkParameterIsNotNull(name, "name");
            Preconditions.checkParameterIsNotNull(binder, "binder");
            attachCount.incrementAndGet();
            service = ((StepInsideSdkService.StepInsideSdkBinder) binder).getService();
            service.ensureInitialized();
            // Resets the attachment state when the service is destroyed.
            final class DestroyedCallback extends Lambda implements Callback {
                DestroyedCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    dispatchDestroyed();
                    return Unit.INSTANCE;
                }

                public final void dispatchDestroyed() {
                    onServiceLost();
                }
            }
            service.addOnDestroyedCallback(new DestroyedCallback());
            // Each high-performance attachment increments the counter and asks the service to
            // enter high-performance mode.
            if (highPerformance && highPerfCount.incrementAndGet() > 0) {
                service.enterHighPerformanceMode();
            }
            // The handle is given this connection along with the service.
            proxy = new ServiceSdkHandle(context, service, AttachmentConnection.this);
            callback.onAttached(proxy);
            logAttachmentStats();
        }

        /**
         * Only logs. Counters are reset through the destroyed callback, not here.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Preconditions.checkParameterIsNotNull(name, "name");
            SdkInfo logger = SdkInfo.INSTANCE;

            if (Log.DEBUG >= logger.getLogLevel()) {
                if (logger.getLogLevel() != 0) {
                    Log.println(Log.DEBUG,
                            logger.getTag(),
                            "AttachmentServiceConnection.onServiceDisconnected");
                }
            }
        }

    }//AttachmentConnection

    /**
     * This connection is set up when the SDK is initialized and stays alive (and bound) until it is terminated.
     */
    public final class GlobalConnection implements ServiceConnection {
        /**
         * Clearing the field makes terminate() skip the unbind for a binding that has already
         * died.
         */
        @Override
        @SuppressLint("Override")
        public void onBindingDied(ComponentName name) {
            Preconditions.checkParameterIsNotNull(name, "name");
            connection = null;
        }

        /**
         * Only makes sure the service is initialized; no reference to the service is kept.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Preconditions.checkParameterIsNotNull(name, "name");
            Preconditions.checkParameterIsNotNull(binder, "binder");
            StepInsideSdkService service = ((StepInsideSdkService.StepInsideSdkBinder) binder).getService();
            service.ensureInitialized();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Preconditions.checkParameterIsNotNull(name, "name");
            // The binding stays registered and reconnects when the service is restarted, so the
            // field is kept for terminate() to unbind.
        }

    }//GlobalConnection

    /**
     * Holds no members; the marker constructor just delegates to the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}//SdkManagerImpl

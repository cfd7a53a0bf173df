/*
 * Android service that owns one StepInsideSdkImpl built from a static configuration and lets bound
 * clients reach it through StepInsideSdkBinder. SdkConfigurator.setConfiguration must run before
 * the service is created. onCreate copies the foreground notification and its id from that
 * configuration, and ensureInitialized builds the runtime from it. Mode switches and foreground
 * changes are posted to a Handler created with the service, so they run on that handler's thread
 * in posting order. On destruction the service runs the registered callbacks, then stops and
 * terminates the runtime, after which getRuntime throws.
 */
package com.sellaren.stepinside.sdk.internal;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkInfo;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Service that hosts a [StepInsideSdkImpl].
 */
public final class StepInsideSdkService extends Service {

    /**
     * Returned by onBind; it gives bound clients the service instance itself.
     */
    public static final class StepInsideSdkBinder extends Binder {

        private final StepInsideSdkService service;

        public StepInsideSdkBinder(StepInsideSdkService stepInsideSdkService) {
            Preconditions.checkParameterIsNotNull(stepInsideSdkService, "stepInsideSdkService");
            this.service = stepInsideSdkService;
        }

        public final StepInsideSdkService getService() {
            return this.service;
        }
    }


    /**
     * Holder for the static configuration. The marker argument is ignored and only selects this
     * public constructor.
     */
    public static final class SdkConfigurator {
        private SdkConfigurator() {
        }

        public SdkConfigurator(DefaultConstructorMarker marker) {
            this();
        }

        public final void setConfiguration(StepInsideSdkImpl.Configuration configuration) {
            StepInsideSdkService.configuration = configuration;
        }
    }

    public static final SdkConfigurator Companion = new SdkConfigurator(null);


    // Configuration used when creating the runtime.
    private static StepInsideSdkImpl.Configuration configuration;
    /**
     * Null before ensureInitialized and again after onDestroy; getRuntime throws in both states.
     */
    private StepInsideSdkImpl runtime;
    private Notification foregroundNotification;
    private Integer foregroundNotificationId;

    /**
     * Whether to remove the [foregroundNotification] when exiting foreground mode.
     */

    private boolean removeForegroundNotificationOnStop = true;
    /**
     * Set by startForeground and cleared by stopForeground; onStartCommand reads it to decide
     * whether to call startForeground with the notification.
     */
    private boolean shouldRunAsForegroundService;
    /**
     * The list is synchronized, but onDestroy still locks it by hand while iterating, as
     * Collections.synchronizedList requires.
     */
    private final List<Callback<Unit>> onDestroyedCallbacks = Collections.synchronizedList(new ArrayList<Callback<Unit>>());
    /**
     * Created during construction without a looper argument, so it posts to the looper of the
     * constructing thread, which for a service is the main thread.
     */
    private final Handler handler = new Handler();

    public final void addOnDestroyedCallback(Callback<Unit> callback) {
        Preconditions.checkParameterIsNotNull(callback, "callback");
        onDestroyedCallbacks.add(callback);
    }

    public final void ensureInitialized() {
        // Locks the service so that concurrent callers create at most one runtime, and later calls
        // do nothing. The runtime receives the application context rather than the service. If no
        // configuration was set, Preconditions.throwNpe is called instead.
        synchronized (this) {
            if (runtime == null) {
                Context applicationContext = getApplicationContext();
                Preconditions.checkExpressionValueIsNotNull(applicationContext, "this.applicationContext");
                if (configuration == null) {
                    Preconditions.throwNpe();
                }
                this.runtime = new StepInsideSdkImpl(applicationContext, configuration);
            }

        }
    }

    /**
     * Switches the underlying [StepInsideSdkImpl] to high performance mode.
     */
    public final void enterHighPerformanceMode() {
        // Runs later on the handler; if the runtime has not been created yet or is already gone by
        // then, the request is dropped.
        this.handler.post((Runnable)(new Runnable() {
            public final void run() {
                StepInsideSdkImpl currentRuntime = StepInsideSdkService.this.runtime;
                if (currentRuntime != null) {
                    currentRuntime.enterHighPerformanceMode();
                }
            }
        }));
    }

    /**
     * Makes the underlying [StepInsideSdkImpl] leave high performance mode.
     */

    public final void exitHighPerformanceMode() {
        this.handler.post((Runnable)(new Runnable() {
            public final void run() {
                StepInsideSdkImpl currentRuntime = StepInsideSdkService.this.runtime;
                if (currentRuntime != null) {
                    currentRuntime.exitHighPerformanceMode();
                }
            }
        }));
    }

    public final StepInsideSdkImpl getRuntime() {
        // Calling this before ensureInitialized also throws, even though the message speaks of
        // destruction.
        StepInsideSdkImpl currentRuntime = this.runtime;
        if (currentRuntime != null) {
            return currentRuntime;
        } else {
            throw new IllegalStateException("The " + this.getClass().getSimpleName() + " has already been destroyed.");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Preconditions.checkParameterIsNotNull(intent, "intent");
        // Each bind gets a new binder wrapping this service, and clients then call getRuntime
        // through it.
        return new StepInsideSdkBinder(this);
    }

    @Override
    public void onCreate() {
        SdkInfo sdkInfo = SdkInfo.INSTANCE;
        if (Log.DEBUG >= sdkInfo.getLogLevel() && sdkInfo.getLogLevel() != 0) {
            Log.println(Log.DEBUG, sdkInfo.getTag(), "StepInsideSdkService created");
        }

        // The notification settings are read once here, so a configuration set after creation does
        // not change them.
        StepInsideSdkImpl.Configuration currentConfiguration = configuration;
        this.foregroundNotification = currentConfiguration != null ? currentConfiguration.getForegroundNotification() : null;
        currentConfiguration = configuration;
        this.foregroundNotificationId = currentConfiguration != null ? currentConfiguration.getForegroundNotificationId() : null;
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        SdkInfo sdkInfo = SdkInfo.INSTANCE;
        if (Log.DEBUG >= sdkInfo.getLogLevel() && sdkInfo.getLogLevel() != 0) {
            Log.println(Log.DEBUG, sdkInfo.getTag(), "StepInsideSdkService destroyed");
        }

        Preconditions.checkExpressionValueIsNotNull(onDestroyedCallbacks, "onDestroyedCallbacks");
        // Callbacks run before the runtime is stopped, so they can still reach it; the list is
        // emptied afterwards.
        synchronized (onDestroyedCallbacks) {
            for (Callback<Unit> callback : onDestroyedCallbacks) {
                callback.invoke();
            }

            this.onDestroyedCallbacks.clear();
        }
        // The runtime is stopped before it is terminated, then cleared so that later getRuntime
        // calls throw.
        StepInsideSdkImpl currentRuntime = this.runtime;
        if (currentRuntime != null) {
            currentRuntime.stop();
        }

        currentRuntime = this.runtime;
        if (currentRuntime != null) {
            currentRuntime.terminate();
        }

        this.runtime = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reached after startForeground has sent its intent, which it only does once both
        // notification fields were non-null. On API 26 and above, a service launched with
        // startForegroundService must make this startForeground call soon after starting.
        if (this.shouldRunAsForegroundService) {
            Integer fgNotificationId = this.foregroundNotificationId;
            if (fgNotificationId == null) {
                Preconditions.throwNpe();
            }
            int id = fgNotificationId;
            Notification fgNotification = this.foregroundNotification;
            if (fgNotification == null) {
                Preconditions.throwNpe();
            }

            this.startForeground(id, fgNotification);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Checks the configuration on the caller's thread and throws at once if the notification or
     * its id is missing. Otherwise it sets the flag and starts the service on the handler, and
     * onStartCommand makes the actual startForeground call.
     */
    public final void startForeground() {

        Notification fgNotification = this.foregroundNotification;
        Integer fgNotificationId = this.foregroundNotificationId;
        if (fgNotification != null && fgNotificationId != null) {
            handler.post((Runnable) (new Runnable() {
                public final void run() {
                    shouldRunAsForegroundService = true;
                    Intent intent = new Intent(getApplicationContext(), StepInsideSdkService.class);
                    if (Build.VERSION.SDK_INT >= 26) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }

                }
            }));
        } else {
            throw (new IllegalStateException("No foreground notification has been configured!"));
        }
    }


    public final void stopForeground() {
        // With removeForegroundNotificationOnStop true, the notification is removed. stopSelf ends
        // only the started state, so bound clients keep the service alive.
        handler.post((Runnable)(new Runnable() {
            public final void run() {
                shouldRunAsForegroundService = false;
                stopForeground(removeForegroundNotificationOnStop);
                stopSelf();
            }
        }));
    }
}

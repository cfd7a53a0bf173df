package com.sellaren.stepinside.sdk;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.sellaren.stepinside.sdk.internal.SdkManagerImpl;
import com.sellaren.stepinside.sdk.internal.StepInsideSdkImpl;
import com.sellaren.stepinside.sdk.mocking.MockPositioningProvider;

import java.util.Collections;
import java.util.List;

/**
 * Owns the SDK's service. Call initialize() first, then attach to get a
 * {@link StepInsideSdkHandle}; terminate() ends it. Only one manager can be initialized at a
 * time.
 */
public interface StepInsideSdkManager {
    void initialize();

    void terminate();

    /**
     * Attaches in high performance mode.
     */
    void attachForeground(Context context, AttachCallback callback);

    /**
     * Attaches in power save mode.
     */
    void attachBackground(Context context, AttachCallback callback);

    void attachHighPerformanceMode(Context context, AttachCallback callback);

    void attachPowerSaveMode(Context context, AttachCallback callback);

    interface AttachCallback {
        void onAttached(StepInsideSdkHandle handle);

        void onAttachmentLost();
    }

    /**
     * Creates a manager. Every setting starts at the value the SDK's configuration defaults to.
     */
    public static final class Builder {
        private final Context context;
        private ApiKey apiKey;
        private boolean enableGeoMessenger = false;
        private MockPositioningProvider mockPositioningProvider;
        private List<MapKey> mapKeys = Collections.emptyList();
        private int logLevel = Log.ERROR;
        private boolean useAndroidFallback = false;
        private long androidFallbackIntervalMs = 4_000;
        private Notification foregroundNotification;
        private Integer foregroundNotificationId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setApiKey(ApiKey apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setEnableGeoMessenger(boolean enableGeoMessenger) {
            this.enableGeoMessenger = enableGeoMessenger;
            return this;
        }

        /**
         * With a provider set, positioning replays its events instead of using the device.
         */
        public Builder setMockPositioningProvider(MockPositioningProvider mockPositioningProvider) {
            this.mockPositioningProvider = mockPositioningProvider;
            return this;
        }

        public Builder setMapKeys(List<MapKey> mapKeys) {
            this.mapKeys = mapKeys;
            return this;
        }

        /**
         * An android.util.Log priority; 0 turns logging off.
         */
        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setUseAndroidFallback(boolean useAndroidFallback) {
            this.useAndroidFallback = useAndroidFallback;
            return this;
        }

        /**
         * Read only when the Android fallback is used.
         */
        public Builder setAndroidFallbackIntervalMs(long androidFallbackIntervalMs) {
            this.androidFallbackIntervalMs = androidFallbackIntervalMs;
            return this;
        }

        /**
         * startInForeground() needs both the notification and its id.
         */
        public Builder setForegroundNotification(Notification foregroundNotification) {
            this.foregroundNotification = foregroundNotification;
            return this;
        }

        public Builder setForegroundNotificationId(int foregroundNotificationId) {
            this.foregroundNotificationId = foregroundNotificationId;
            return this;
        }

        public StepInsideSdkManager build() {
            return new SdkManagerImpl(context.getApplicationContext(),
                    new StepInsideSdkImpl.Configuration(apiKey, enableGeoMessenger, mockPositioningProvider,
                            mapKeys, logLevel, useAndroidFallback, androidFallbackIntervalMs,
                            foregroundNotification, foregroundNotificationId));
        }
    }
}

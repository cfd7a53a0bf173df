/*
 * Holds the dependencies of a runtime debug helper: context, data logger, configuration, tracker,
 * device info, and getters for the positioning engine and the log record time. The constructor
 * null-checks every argument before storing it and fixes the log tag.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;

import com.sellaren.stepinside.sdk.internal.ExtendedPositioningEngine;
import com.sellaren.stepinside.sdk.internal.StepInsideSdkImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SdkRuntimeDebugUtilsImpl {
    private final Context context;
    private final StepInsideSdkImpl.Configuration configuration;
    private final DataLogger dataLogger;
    private final String tag;
    private final Tracker tracker;
    /**
     * Getters are stored instead of their results, so each later get() returns whatever the
     * callback supplies at that time.
     */
    private final Callback<ExtendedPositioningEngine> posEngineGetter;
    private final Callback<LogRecordTime> logRecordTimeProvider;
    private final ClientInfo deviceInfo;

    public SdkRuntimeDebugUtilsImpl(Context context, DataLogger dataLogger, Callback<? extends ExtendedPositioningEngine> posEngineGetter, StepInsideSdkImpl.Configuration configuration, Tracker tracker, Callback<? extends LogRecordTime> logRecordTimeProvider, ClientInfo deviceInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataLogger, "dataLogger");
        Intrinsics.checkNotNullParameter(posEngineGetter, "posEngineGetter");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        Intrinsics.checkNotNullParameter(logRecordTimeProvider, "logRecordTimeProvider");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        this.context = context;
        this.dataLogger = dataLogger;
        // The unchecked casts drop the wildcard bounds so the getters fit plain Callback fields.
        this.posEngineGetter = (Callback<ExtendedPositioningEngine>)posEngineGetter;
        this.configuration = configuration;
        this.tracker = tracker;
        this.logRecordTimeProvider = (Callback<LogRecordTime>)logRecordTimeProvider;
        this.deviceInfo = deviceInfo;
        // The tag is a constant string equal to the simple class name.
        this.tag = "SdkRuntimeDebugUtilsImpl";
    }
}

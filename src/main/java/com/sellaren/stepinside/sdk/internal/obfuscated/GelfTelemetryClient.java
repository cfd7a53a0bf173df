package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * Turns a reportable ErrorCode, with the session's customer, map keys, device and SDK version,
 * into a GELF message and hands it to the current sender. Nothing is sent while the provider has
 * no sender (before Telemetry.initialize and after shutdown).
 */
public final class GelfTelemetryClient implements TelemetryClient {
    private final SessionInfo sessionInfo;
    private final Callback<? extends GelfSender> senderProvider;

    public GelfTelemetryClient(SessionInfo sessionInfo, Callback<? extends GelfSender> senderProvider) {
        this.sessionInfo = sessionInfo;
        this.senderProvider = senderProvider;
    }

    @Override
    public void log(ErrorCode errorCode, Throwable throwable) {
        GelfSender sender = senderProvider.invoke();
        if (!errorCode.isReportable() || sender == null) {
            return;
        }
        GelfMessage message = new GelfMessage(Build.MODEL, errorCode.getShortMessage(), System.currentTimeMillis(),
                syslogLevel(errorCode.getLevel()));
        if (throwable != null) {
            message.setFullMessage(Log.getStackTraceString(throwable));
        }
        message.addField("code", errorCode.getCode());
        message.addField("customerId", sessionInfo.getCustomerId());
        message.addField("mapKeys", TextUtils.join(",", sessionInfo.getMapKeys()));
        message.addField("deviceId", sessionInfo.getDeviceId());
        message.addField("sdkVersion", sessionInfo.getSdkVersion());
        sender.enqueue(message);
    }

    private static int syslogLevel(ErrorCode.EventLevel level) {
        switch (level) {
            case ERROR:
                return 3;
            case INFO:
                return 6;
            default:
                return 7;
        }
    }
}

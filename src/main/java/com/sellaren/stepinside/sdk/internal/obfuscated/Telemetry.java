/*
 * Holds process-wide telemetry state in static fields. A shared SessionInfo starts with every
 * field "<unknown>"; initialize fills it in, stores the network monitor and builds the
 * asynchronous sender. shutdown stops the sender, flushes the monitor and clears both. The
 * telemetry client is built once from that SessionInfo and TelemetryClientProvider, which reads
 * the sender field on each call, so the same client sees the sender appear and disappear across
 * initialize and shutdown.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.net.MalformedURLException;
import java.util.List;
import kotlin.jvm.internal.Lambda;

public final class Telemetry {
    public static final Telemetry INSTANCE = new Telemetry();

    private static AsyncGelfSender graylogClient = null;
    private static NetworkMonitor networkMonitor = null;
    private static final SessionInfo sessionInfo = new SessionInfo(null, null, null, null, 15, null);
    private static final TelemetryClient telemetryClient = new GelfTelemetryClient(
            sessionInfo,
            TelemetryClientProvider.INSTANCE);

    private Telemetry() {
    }

    public static final void shutdown() {
        AsyncGelfSender sender = graylogClient;
        if (sender != null) {
            sender.stop();
        }

        graylogClient = null;
        NetworkMonitor monitor = networkMonitor;
        if (monitor != null) {
            monitor.flush();
        }

        networkMonitor = null;
    }

    public static final void initialize(String customerId,
                                        List<String> mapKeys,
                                        String deviceId,
                                        String sdkVersion,
                                        final NetworkMonitor networkMonitor) {
        Preconditions.checkParameterIsNotNull(customerId, "customerId");
        Preconditions.checkParameterIsNotNull(mapKeys, "mapKeys");
        Preconditions.checkParameterIsNotNull(deviceId, "deviceId");
        Preconditions.checkParameterIsNotNull(sdkVersion, "sdkVersion");
        Preconditions.checkParameterIsNotNull(networkMonitor, "networkMonitor");
        // The parameter shadows the static field, so the class name is needed to store it.
        Telemetry.networkMonitor = networkMonitor;
        sessionInfo.setCustomerId(customerId);
        sessionInfo.setMapKeys(mapKeys);
        sessionInfo.setDeviceId(deviceId);
        sessionInfo.setSdkVersion(sdkVersion);

        try {
            // On a malformed URL this throws before the assignment, so graylogClient keeps its
            // earlier value, which is null on first use.
            graylogClient = new AsyncGelfSender(new GelfTransport(new GraylogUrl(SdkConfig.resolveUrl("https://logs.vendor.example:12205/gelf")), new DefaultGraylogTransport()), networkMonitor, new Retrier());
            networkMonitor.dispose();
        } catch (MalformedURLException e) {
            // Remote logging stays disabled if the endpoint URL is malformed
        }

    }

    public static final TelemetryClient getTelemetryClient() {
        return telemetryClient;
    }

    static final class TelemetryClientProvider extends Lambda implements Callback {
        static final TelemetryClientProvider INSTANCE = new TelemetryClientProvider();

        TelemetryClientProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return getClient();
        }

        public final AsyncGelfSender getClient() {
            // Returns null before initialize, after shutdown, or when the URL failed on the first
            // initialize.
            return Telemetry.graylogClient;
        }
    }
}

/*
 * Assembles a NavFilterPositioningEngine from a context, customer id, map keys, listeners, a
 * sensor tracker, settings and a main thread handler. create builds the pieces the engine uses
 * directly: a network status helper, the map file service, a map data selector, heading components
 * and an event source. It passes them into the engine constructor together with factories the
 * engine may call later. The capturing factories hold this call's context, customer id and network
 * helper, while the singleton factories carry no state.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.Context;

import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.StepInsideSdk;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningEventSourceImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcher;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcherImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDownloader;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningEventLogger;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapFileManager;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataService;
import com.sellaren.stepinside.sdk.internal.obfuscated.DataBus;
import com.sellaren.stepinside.sdk.internal.obfuscated.Telemetry;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningLog;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSensorSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSensorHeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSensorHeadingEstimatorFactory;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataReaderImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.MultiMapDataSelector;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataSelector;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningMapDataSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.Tracker;
import com.sellaren.stepinside.sdk.internal.obfuscated.AndroidNetworkStatusHelper;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.CollectionUtils;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless entry point that wires all collaborators of a NavFilterPositioningEngine. Each call
 * to create builds a new object graph, and nothing is kept between calls.
 */
public final class PositioningFactory {
    public static final PositioningFactory instance = new PositioningFactory();

    private PositioningFactory() {
    }

    public final NavFilterPositioningEngine create(Context context, String customerId, List<? extends MapKey> mapKeys, StepInsideSdk.StatusListener statusListener, Tracker sensorManager, SdkSettings settings, MainThreadHandler mainThreadHandler) {
        Preconditions.checkParameterNotNull(context, "context");
        Preconditions.checkParameterNotNull(customerId, "customerId");
        Preconditions.checkParameterNotNull(mapKeys, "mapKeys");
        Preconditions.checkParameterNotNull(statusListener, "statusListener");
        Preconditions.checkParameterNotNull(sensorManager, "sensorManager");
        Preconditions.checkParameterNotNull(settings, "settings");
        Preconditions.checkParameterNotNull(mainThreadHandler, "mainThreadHandler");
        // One network status helper per call, shared by the web logger factory, the beacon
        // reporter factory and the map data service.
        AndroidNetworkStatusHelper boolStateSource = new AndroidNetworkStatusHelper(context);
        SingleMapManagerFactory singleMapManagerFactory = new SingleMapManagerFactory(settings);
        WebLoggerFactory webLoggerFactory = new WebLoggerFactory(context, customerId, boolStateSource);
        BeaconReporterFactory beaconReporterFactory = new BeaconReporterFactory(context, customerId, boolStateSource);
        // The size from CollectionUtils.sizeOrDefault, with 10 passed as the default, is only the
        // initial ArrayList capacity; the loop below decides the contents.
        int size = CollectionUtils.sizeOrDefault(mapKeys, 10);
        List mapIds = new ArrayList(size);
        // Copies each key's value in list order, duplicates included, so mapIds has exactly one
        // entry per key.
        for (Object item : mapKeys) {
            mapIds.add(((MapKey) item).getValue());
        }
        MapFileManager mapFileManager = new MapDataService(customerId, mapIds, boolStateSource, new MapDownloader.MapDownloaderBuilder(context).build());
        MapDataSelector mapDataSelector;
        // Exactly one key gives a single-map source bound to that id; any other count, zero
        // included, selects the multi-map selector. For example, keys [a] use
        // PositioningMapDataSource with a, while [] or [a, b] use MultiMapDataSelector.
        if (mapKeys.size() == 1) {
            String value = mapKeys.get(0).getValue();
            Preconditions.checkExpressionNotNull(value, "mapKeys[0].value");
            mapDataSelector = new PositioningMapDataSource(value, mapFileManager, new MapDataReaderImpl());
        } else {
            mapDataSelector = new MultiMapDataSelector(mapFileManager, new MapDataReaderImpl());
        }
        // The same settings object serves as SdkSettings and as MotionSensorSettings; a settings
        // instance that is not a MotionSensorSettings fails here with ClassCastException.
        MotionSensorSettings motionSettings = (MotionSensorSettings) settings;
        MotionSensorHeadingEstimator headingEstimator = MotionSensorHeadingEstimatorFactory.create(motionSettings);
        HeadingSwitcher headingSwitcher = new HeadingSwitcherImpl(motionSettings);
        PositioningLog dataLogger = DataBus.getInstance();
        Preconditions.checkExpressionNotNull(dataLogger, "DataLogger.getInstance()");
        // Events are routed to the DataBus instance, checked just above, through a
        // PositioningEventLogger that is given LogRecordTimeFactory.instance.
        PositioningEventSourceImpl eventSource = new PositioningEventSourceImpl(new PositioningEventLogger(dataLogger, LogRecordTimeFactory.instance));
        Preconditions.checkExpressionNotNull(headingEstimator, "motionSensorHeadingEstimator");
        // Per-call factories go in wrapped in their Ref classes, and stateless ones go in as
        // shared singletons. The engine receives the factories themselves, so create builds no map
        // manager, reporter or relay.
        return new NavFilterPositioningEngine(statusListener, sensorManager, mapFileManager, mapDataSelector, headingSwitcher, headingEstimator, Telemetry.getTelemetryClient(), new MapManagerFactoryRef(singleMapManagerFactory), new WebLoggerFactoryRef(webLoggerFactory), new BeaconReporterFactoryRef(beaconReporterFactory), MapAnalyticsDriverFactory.instance, BleScanForwarderFactory.instance, ScanTriggerRelayFactory.instance, PositioningEventRelayFactory.instance, SensorInputForwarderFactory.instance, HeadingDispatcherFactory.instance, eventSource, mainThreadHandler);
    }
}

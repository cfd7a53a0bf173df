/*
 * Runs positioning for one map at a time on top of PositioningController, and reports map-loading
 * and radio problems to a status listener. The constructor adds lazily resolved entries to the
 * parent's listener lists, so scan, nav filter, motion and heading events reach the data logger
 * writer and whichever analytics driver is current; it then starts the map file manager. Each map
 * change stops the old driver and builds a new one from the current single map, so at most one
 * driver from this class is running. start() subscribes to map file events and selector failures
 * and checks BLE, and stop() stops the driver before the parent stops.
 */
package com.sellaren.stepinside.sdk.internal;

import android.util.Log;

import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.StepInsideSdk;
import com.sellaren.stepinside.sdk.StepInsideSdkError;
import com.sellaren.stepinside.sdk.internal.obfuscated.AnalyticsDriver;
import com.sellaren.stepinside.sdk.internal.obfuscated.BeaconObservationReporter;
import com.sellaren.stepinside.sdk.internal.obfuscated.BleScanListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import com.sellaren.stepinside.sdk.internal.obfuscated.CollectionUtils;
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLoggerWriter;
import com.sellaren.stepinside.sdk.internal.obfuscated.ErrorCode;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingDriver;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcher;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationService;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorInputListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataSelector;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapFileManager;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSensorHeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.UsedMapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositionListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositionerFactory;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningEventListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningMapData;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import com.sellaren.stepinside.sdk.internal.obfuscated.RadioEnableState;
import com.sellaren.stepinside.sdk.internal.obfuscated.ScanAwareListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLoggerSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.EventSubscription;
import com.sellaren.stepinside.sdk.internal.obfuscated.TelemetryClient;
import com.sellaren.stepinside.sdk.internal.obfuscated.Tracker;
import com.sellaren.stepinside.sdk.internal.obfuscated.ValueConsumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

/**
 * Used internally.
 */
public final class NavFilterPositioningEngine extends PositioningController implements ExtendedPositioningEngine {

    /**
     * Receives every error this engine reports: map download and load failures, map setup
     * failures, and disabled or missing radios.
     */
    private final StepInsideSdk.StatusListener statusListener;

    /**
     * Radio facade: asked whether BLE and Wi-Fi are available and enabled, told to start Wi-Fi
     * scanning, and passed into each new analytics driver.
     */
    private final Tracker sensorManager;
    /**
     * Started at the end of the constructor; start() resets its retries and subscribes to its
     * events, and reset() shuts it down.
     */
    private final MapFileManager mapDataCacheLoader;
    /**
     * Receives the exception and an error code when setting up a new map throws.
     */
    private final TelemetryClient grayLogger;
    /**
     * Not called here; it is handed with the reporter factory to analyticsDriverFactory each time
     * a driver is built.
     */
    private final Function2<UsedMapInfo, WebLoggerSettings, LocationService> webLoggerFactory;
    private final Function3<UsedMapInfo, WebLoggerSettings, PositioningSource, BeaconObservationReporter> beaconObservationReporterFactory;
    /**
     * Called once per map change with the tracker, the current single map and the two factories
     * above; its result replaces the driver.
     */
    private final Function4<Tracker, PositioningSource, Function2<? super UsedMapInfo, ? super WebLoggerSettings, ? extends LocationService>, Function3<? super UsedMapInfo, ? super WebLoggerSettings, ? super PositioningSource, ? extends BeaconObservationReporter>, AnalyticsDriver> analyticsDriverFactory;
    /**
     * Null until onPositioningMapDataChanged handles the first map, then replaced for each new map. The listener
     * suppliers read it at call time.
     */
    private AnalyticsDriver driver;
    private boolean started;

    /**
     * Set once in the constructor to an empty Holder.
     */
    private final ExtendedPositioningEngine.Marker stateHolder;

    /**
     * The controller-related arguments go to the parent. The rest are stored or captured by the
     * local supplier classes below. Every argument must be non-null, and building the engine has
     * the side effect of starting the map file manager.
     */
    public NavFilterPositioningEngine(
            final StepInsideSdk.StatusListener statusListener,
            Tracker sensorManager,
            MapFileManager positioningMapDataCacheLoader,
            MapDataSelector<String> positioningMapDataSelector,
            HeadingSwitcher headingSwitcher,
            MotionSensorHeadingEstimator motionSensorHeadingEstimator,
            TelemetryClient grayLogger,
            Function4<? super PositionListener, ? super PositionerFactory, ? super PositioningMapData, ? super Boolean, ? extends PositioningSource> singleMapManagerFactory,
            Function2<? super UsedMapInfo, ? super WebLoggerSettings, ? extends LocationService> webLoggerFactory,
            Function3<? super UsedMapInfo, ? super WebLoggerSettings, ? super PositioningSource, ? extends BeaconObservationReporter> beaconObservationReporterFactory,
            Function4<? super Tracker, ? super PositioningSource, ? super Function2<? super UsedMapInfo, ? super WebLoggerSettings, ? extends LocationService>, ? super Function3<? super UsedMapInfo, ? super WebLoggerSettings, ? super PositioningSource, ? extends BeaconObservationReporter>, ? extends AnalyticsDriver> analyticsDriverFactory,
            Function1<? super MapDataSelector<String>, ? extends BleScanListener> positioningMapDataSelectorUpdaterFactory,
            Function2<? super Tracker, ? super Callback<? extends PositioningSource>, ? extends ScanAwareListener> sensorManagerStatusUpdaterFactory,
            Function3<? super Callback<? extends PositioningSource>, ? super Callback<? extends LocationSource>, ? super PositioningController.PositioningListenerAdapter, ? extends PositioningEventListener> positioningNotifierFactory,
            Function1<? super Callback<? extends PositioningSource>, ? extends SensorInputListener> singleMapDriverFactory,
            Function2<? super HeadingSwitcher, ? super MotionSensorHeadingEstimator, ? extends HeadingDriver> headingDriverFactory,
            DataLoggerWriter dataLoggerWriter,
            MainThreadHandler mainThreadHandler) {
        // The parent is built before any null check runs, and it receives two boolean flags, both
        // true.
        super(sensorManager,
                singleMapManagerFactory,
                positioningMapDataSelector,
                headingSwitcher,
                motionSensorHeadingEstimator,
                positioningMapDataSelectorUpdaterFactory,
                sensorManagerStatusUpdaterFactory,
                positioningNotifierFactory,
                singleMapDriverFactory,
                headingDriverFactory,
                mainThreadHandler,
                true,
                true);

        // Each check names its argument, so a null argument fails before any field is assigned or
        // listener is wired.
        Preconditions.checkParameterIsNotNull(statusListener, "statusListener");
        Preconditions.checkParameterIsNotNull(sensorManager, "sensorManager");
        Preconditions.checkParameterIsNotNull(positioningMapDataCacheLoader, "positioningMapDataCacheLoader");
        Preconditions.checkParameterIsNotNull(positioningMapDataSelector, "positioningMapDataSelector");
        Preconditions.checkParameterIsNotNull(headingSwitcher, "headingSwitcher");
        Preconditions.checkParameterIsNotNull(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        Preconditions.checkParameterIsNotNull(grayLogger, "grayLogger");
        Preconditions.checkParameterIsNotNull(singleMapManagerFactory, "singleMapManagerFactory");
        Preconditions.checkParameterIsNotNull(webLoggerFactory, "webLoggerFactory");
        Preconditions.checkParameterIsNotNull(beaconObservationReporterFactory, "beaconObservationReporterFactory");
        Preconditions.checkParameterIsNotNull(analyticsDriverFactory, "analyticsDriverFactory");
        Preconditions.checkParameterIsNotNull(positioningMapDataSelectorUpdaterFactory, "positioningMapDataSelectorUpdaterFactory");
        Preconditions.checkParameterIsNotNull(sensorManagerStatusUpdaterFactory, "sensorManagerStatusUpdaterFactory");
        Preconditions.checkParameterIsNotNull(positioningNotifierFactory, "positioningNotifierFactory");
        Preconditions.checkParameterIsNotNull(singleMapDriverFactory, "singleMapDriverFactory");
        Preconditions.checkParameterIsNotNull(headingDriverFactory, "headingDriverFactory");
        Preconditions.checkParameterIsNotNull(dataLoggerWriter, "dataLoggerWriter");
        Preconditions.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");

        this.statusListener = statusListener;
        this.sensorManager = sensorManager;
        this.mapDataCacheLoader = positioningMapDataCacheLoader;
        this.grayLogger = grayLogger;
        // These are unchecked casts that drop the wildcards, so the factories can sit in exactly
        // typed fields. They do nothing at run time.
        this.webLoggerFactory = (Function2<UsedMapInfo, WebLoggerSettings, LocationService>) webLoggerFactory;
        this.beaconObservationReporterFactory = (Function3<UsedMapInfo, WebLoggerSettings, PositioningSource, BeaconObservationReporter>) beaconObservationReporterFactory;
        // Casting through the raw Function4 is needed because the nested wildcard type cannot be
        // cast to the field type directly.
        this.analyticsDriverFactory = (Function4<Tracker, PositioningSource, Function2<? super UsedMapInfo, ? super WebLoggerSettings, ? extends LocationService>, Function3<? super UsedMapInfo, ? super WebLoggerSettings, ? super PositioningSource, ? extends BeaconObservationReporter>, AnalyticsDriver>) (Function4) analyticsDriverFactory;

        stateHolder = new Holder();

        // The listeners are resolved lazily, so the current analytics driver is used each time.
        final class WifiScanDriverSupplier extends Lambda implements Callback {
            /**
             * Arity 0: the supplier takes no arguments.
             */
            WifiScanDriverSupplier() {
                super(0);
            }

            /**
             * Yields the driver as it is at the time of the call, which is null before the first
             * map change.
             */
            @Override
            public Object invoke() {
                return getDriver();
            }

            public final AnalyticsDriver getDriver() {
                return NavFilterPositioningEngine.getDriver(NavFilterPositioningEngine.this);
            }
        }
        // Wi-Fi scan events go only to the driver. A replaced driver is reached without
        // registering again.
        getWifiScanListeners()
                .addAll((Collection) CollectionUtils.lazySingleton(new WifiScanDriverSupplier()));

        final class BleScanDriverSupplier extends Lambda implements Callback {
            BleScanDriverSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return getDriver();
            }

            public final AnalyticsDriver getDriver() {
                return NavFilterPositioningEngine.getDriver(NavFilterPositioningEngine.this);
            }
        }
        // BLE scan events are wired the same way, also only to the driver.
        getBleScanListeners()
                .addAll((Collection) CollectionUtils.lazySingleton(new BleScanDriverSupplier()));

        // Always yields the same writer, captured from the constructor parameter.
        final class NavFilterLogWriterSupplier extends Lambda implements Callback {
            NavFilterLogWriterSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return getDataLogWriter();
            }

            public final DataLoggerWriter getDataLogWriter() {
                return dataLoggerWriter;
            }
        }
        // Same lookup as the scan suppliers; used for the nav filter list.
        final class NavFilterDriverSupplier extends Lambda implements Callback {
            NavFilterDriverSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return getDriver();
            }

            public final AnalyticsDriver getDriver() {
                return NavFilterPositioningEngine.getDriver(NavFilterPositioningEngine.this);
            }
        }
        // Nav filter events get two entries, in this order: the data logger writer, then the
        // current driver.
        getNavFilterListeners().addAll((Collection) CollectionUtils.lazyList(
                new Callback[]{new NavFilterLogWriterSupplier(), new NavFilterDriverSupplier()}));

        final class MotionLogWriterSupplier extends Lambda implements Callback {
            MotionLogWriterSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return getDataLogWriter();
            }

            public final DataLoggerWriter getDataLogWriter() {
                return dataLoggerWriter;
            }
        }
        // Motion events go only to the data logger writer, not to the driver.
        getMotionListeners()
                .addAll((Collection) CollectionUtils.lazySingleton(new MotionLogWriterSupplier()));

        final class HeadingLogWriterSupplier extends Lambda implements Callback {
            HeadingLogWriterSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return getDataLogWriter();
            }

            public final DataLoggerWriter getDataLogWriter() {
                return dataLoggerWriter;
            }
        }
        // Heading events, like motion events, go only to the data logger writer.
        getHeadingListeners().addAll((Collection) CollectionUtils.lazySingleton(new HeadingLogWriterSupplier()));

        // Runs last, after all listener wiring, so the map file manager starts downloading only
        // once everything is wired.
        mapDataCacheLoader.start();
    }

    /**
     * Static accessor used by the local supplier classes, which read the private field through it.
     */
    public static final AnalyticsDriver getDriver(NavFilterPositioningEngine engine) {
        return engine.driver;
    }

    /**
     * Bridge from the subscriber created in start() to the private map file event handler.
     */
    public static final void dispatchCacheResult(NavFilterPositioningEngine engine, MapFileManager.MapFileEvent event) {
        engine.handleMapFileEvent(event);
    }

    /**
     * Bridge from the selector failure subscriber created in start() to the private failure
     * handler.
     */
    public static final void dispatchMapLoadFailure(NavFilterPositioningEngine engine, String key) {
        engine.handleMapLoadFailure(key);
    }

    /**
     * Only no-connection and failure events lead to a callback. Any other event kind is ignored.
     */
    private final void handleMapFileEvent(MapFileManager.MapFileEvent event) {

        // A no-connection event gets its own error. A generic failure gets FailedToLoadMapData,
        // the same error as selector failures and map setup exceptions.
        if (event instanceof MapFileManager.MapFileEvent.MapFileEventNoConnection) {
            statusListener.onError(StepInsideSdkError.FailedToLoadMapDataDueToNoInternetConnection);
        } else if (event instanceof MapFileManager.MapFileEvent.MapFileEventFailure) {
            statusListener.onError(StepInsideSdkError.FailedToLoadMapData);
        }
    }

    /**
     * The key is not passed on, so every selector failure reports the same error.
     */
    private final void handleMapLoadFailure(String key) {
        statusListener.onError(StepInsideSdkError.FailedToLoadMapData);
    }

    /**
     * True only if a single map exists, its radio state asks for Bluetooth, the device has BLE,
     * and BLE is off. A device without BLE gives false here; checkBleState reports that case
     * instead.
     */
    private final boolean isBleRequiredButDisabled() {
        PositioningSource singleMap = getSingleMap();
        RadioEnableState sensorConfig;

        return ((singleMap != null) && (sensorConfig = singleMap.getRadioEnableState()) != null && sensorConfig.isBluetoothOn()) && (!sensorManager.isBleEnabled() && sensorManager.isBleAvailable());
    }

    /**
     * True when the map's radio state asks for Wi-Fi and the tracker reports Wi-Fi off. Unlike the
     * BLE check, no availability test is made.
     */
    private final boolean isWifiRequiredButDisabled() {
        PositioningSource singleMap = getSingleMap();
        RadioEnableState radioEnableState;

        return singleMap != null && (radioEnableState = singleMap.getRadioEnableState()) != null && radioEnableState.isWifiEnabled() && !sensorManager.isWifiEnabled();
    }

    /**
     * Does nothing until the selector is ready. A missing BLE radio is reported in place of a
     * disabled one, so each call reports at most one error.
     */
    private final void checkBleState() {
        if (getPositioningMapDataSelector().isReady()) {
            if (!sensorManager.isBleAvailable()) {
                statusListener.onError(StepInsideSdkError.BLENotAvailable);
            } else if (!sensorManager.isBleEnabled()) {
                statusListener.onError(StepInsideSdkError.BLENotEnabled);
            }
        }
    }

    /**
     * The parent applies the new map first, and the steps below read its result through
     * getSingleMap(). Any exception, including a missing single map, is logged and turned into
     * FailedToLoadMapData instead of propagating.
     */
    @Override
    protected void onPositioningMapDataChanged(MapDataSelector.Entry<String> keyAndPositioningMapData) {
        Preconditions.checkParameterIsNotNull(keyAndPositioningMapData, "keyAndPositioningMapData");

        try {
            super.onPositioningMapDataChanged(keyAndPositioningMapData);
            // While the selector is not yet ready, Wi-Fi scanning is started once the new map's
            // nav filter reports ready.
            if (!getPositioningMapDataSelector().isReady()) {
                PositioningSource singleMap = getSingleMap();
                if (singleMap == null) {
                    // A null single map throws at this point; the catch below reports it as a map
                    // load failure.
                    Preconditions.throwNpe();
                }
                if (singleMap.isNavFilterReady()) {
                    sensorManager.startWifiScanning();
                }
            }
            // The previous driver is stopped before the new one is built, so two drivers from this
            // class never run together.
            if (driver != null) {
                driver.stop();
            }
            PositioningSource currentMap = getSingleMap();
            if (currentMap == null) {
                Preconditions.throwNpe();
            }
            // The new driver is bound to the current map, and the suppliers wired in the
            // constructor return it from now on.
            driver = analyticsDriverFactory
                    .invoke(sensorManager,
                            currentMap,
                            webLoggerFactory,
                            beaconObservationReporterFactory);
            // Both radio checks run against the new map's needs, and both errors can be reported
            // for the same map.
            if (isWifiRequiredButDisabled()) {
                statusListener.onError(StepInsideSdkError.WiFiNotEnabled);
            }
            if (isBleRequiredButDisabled()) {
                statusListener.onError(StepInsideSdkError.BLENotEnabled);
            }
            SdkInfo logger = SdkInfo.INSTANCE;

            // Prints only when INFO (4) is at or above the configured level and that level is not
            // 0. For example, a level of 3 prints, while a level of 5 suppresses the message.
            if (Log.INFO >= logger.getLogLevel()) {
                if (logger.getLogLevel() != 0) {
                    Log.println(Log.INFO, logger.getTag(), "Positioning started on map for map key: " + keyAndPositioningMapData.getKey() + ".");
                }
            }
        } catch (Exception e) {
            // The map key is not logged here; only the error code and the exception are recorded.
            grayLogger.log(ErrorCode.NAV_FILTER_POSITIONING_ENGINE__FAILED_TO_INITIALIZE_BUILDING_MAP, e);
            statusListener.onError(StepInsideSdkError.FailedToLoadMapData);
        }//catch
    }

    /**
     * Reports the started field only; map or driver state plays no part.
     */
    @Override
    public boolean isActive() {
        return started;
    }

    /**
     * The parent resets first, then the map file manager is shut down.
     */
    @Override
    public void reset() {
        super.reset();
        mapDataCacheLoader.shutdown();
    }

    /**
     * The parent starts first. The engine then reports no location, subscribes to both failure
     * streams and checks BLE, in that order.
     */
    @Override
    public void start() {
        super.start();
        SdkInfo logger = SdkInfo.INSTANCE;

        if (Log.INFO >= logger.getLogLevel()) {
            if (logger.getLogLevel() != 0) {
                Log.println(Log.INFO, logger.getTag(), "Starting the Northwind positioning engine.");
            }
        }
        // Reported on each start, before any map has been set up.
        notifyLocationAvailabilityUpdated(LocationAvailability.NotAvailable);
        // Pending map downloads lose their backoff and are tried again.
        MapFileManager.Defaults.resetActiveRetries(mapDataCacheLoader, false, 1, null);
        // The subscription goes into the parent's list and is not kept in a field of this class.
        List<EventSubscription> subscriptions = getSubscriptions();
        EventSubscription subscription = mapDataCacheLoader.getEvents().subscribe(new ValueConsumer<MapFileManager.MapFileEvent>() {
            @Override
            public final void accept(MapFileManager.MapFileEvent a1) {
                NavFilterPositioningEngine engine = NavFilterPositioningEngine.this;
                // Each event is checked for null before it is dispatched.
                Preconditions.checkExpressionValueIsNotNull(a1, "it");
                NavFilterPositioningEngine.dispatchCacheResult(engine, a1);
            }
        });

        // The returned subscription must be non-null before it is stored.
        Preconditions.checkExpressionValueIsNotNull(subscription,
                "positioningMapDataCacheL\u2026LoadFailure(it)\n        }");
        subscriptions.add(subscription);

        List<EventSubscription> selectorSubscriptions = getSubscriptions();
        // Each key emitted by the selector's failure stream is reported as FailedToLoadMapData.
        EventSubscription selectorSubscription = getPositioningMapDataSelector().getFailures().subscribe(new ValueConsumer<String>() {
            @Override
            public final void accept(String s) {
                NavFilterPositioningEngine engine = NavFilterPositioningEngine.this;
                Preconditions.checkExpressionValueIsNotNull(s, "it");
                NavFilterPositioningEngine.dispatchMapLoadFailure(engine, s);
            }
        });

        Preconditions.checkExpressionValueIsNotNull(selectorSubscription,
                "positioningMapDataSelect\u2026ildingMapLoadFailed(it) }");
        selectorSubscriptions.add(selectorSubscription);

        // The BLE check runs last and reports only if the selector is already ready.
        checkBleState();
    }

    /**
     * The driver is stopped before the parent stops. The field keeps its reference, so the next
     * map change calls stop on that driver again.
     */
    @Override
    public void stop() {
        SdkInfo logger = SdkInfo.INSTANCE;

        if (Log.INFO >= logger.getLogLevel()) {
            if (logger.getLogLevel() != 0) {
                Log.println(Log.INFO, logger.getTag(), "Stopping the Northwind positioning engine.");
            }
        }
        if (driver != null) {
            driver.stop();
        }
        super.stop();
    }

    /**
     * Entering and leaving high performance mode do nothing in this engine.
     */
    @Override
    public void enterHighPerformanceMode() {}

    @Override
    public void exitHighPerformanceMode() {}

    /**
     * Holds no state; its only instance is kept in stateHolder.
     */
    public final class Holder implements ExtendedPositioningEngine.Marker {}
}

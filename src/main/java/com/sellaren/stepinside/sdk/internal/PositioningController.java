/*
 * Turns device sensor streams and a map-selection stream into positioning results, then passes
 * those results on to the inherited notify methods. One dispatcher object receives every sensor,
 * heading and position event and sends each one to a per-event list of suppliers. Each supplier
 * reads a controller field at call time, so a component that is replaced later, or is still null,
 * is reached or skipped without registering again. start subscribes to the map selection and
 * registers the dispatcher, each selected entry rebuilds the positioning source and location
 * source, and stop cancels the subscriptions and unregisters. Results leave through the notifier,
 * which calls back into an adapter that forwards them to the inherited notify methods.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.SellarenLocationSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.BleScanListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingMap;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import com.sellaren.stepinside.sdk.internal.obfuscated.CollectionUtils;
import com.sellaren.stepinside.sdk.internal.obfuscated.ActivityState;
import com.sellaren.stepinside.sdk.internal.obfuscated.Coordinate3D;
import com.sellaren.stepinside.sdk.internal.obfuscated.DataListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.EventListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.EventObservable;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoVector;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingDriver;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimate;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimateListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcher;
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalAvailability;
import kotlin.jvm.internal.Lambda;
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalLocationSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationStatus;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorInputListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataSelector;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.MeasurementListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSensorHeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.NavFilterHeadingEstimate;
import com.sellaren.stepinside.sdk.internal.obfuscated.NavFilterStatus;
import com.sellaren.stepinside.sdk.internal.obfuscated.PoseVector;
import com.sellaren.stepinside.sdk.internal.obfuscated.SubMapModel;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositionListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningMapData;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositionerFactory;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningEventListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import com.sellaren.stepinside.sdk.internal.obfuscated.ScanAwareListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.ScanReport;
import com.sellaren.stepinside.sdk.internal.obfuscated.ScanSnapshot;
import com.sellaren.stepinside.sdk.internal.obfuscated.Schedulers;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorVector;
import com.sellaren.stepinside.sdk.internal.obfuscated.EventSubscription;
import com.sellaren.stepinside.sdk.internal.obfuscated.TimedValue;
import com.sellaren.stepinside.sdk.internal.obfuscated.Tracker;
import com.sellaren.stepinside.sdk.internal.obfuscated.TrackerListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.ValueConsumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The constructor fills every listener list, and that fixes the order in which each event reaches
 * its targets. A subclass can still change that order through the protected getters, which return
 * the live lists.
 */
public abstract class PositioningController extends BasePositioningApi {
    /**
     * Produces Wi-Fi, BLE, measurement and power-mode events. The dispatcher registers with it
     * under four interfaces, and its sensor info is used to build the positioner factory.
     */
    private final Tracker sensorManager;
    /**
     * Builds a new positioning source on each map switch from four inputs: the position listener,
     * the shared positioner factory, the selected map data and the restricted-mode flag. It is
     * stored with its wildcard types cast away.
     */
    private final Function4<PositionListener, PositionerFactory, PositioningMapData, Boolean, PositioningSource> singleMapManagerFactory;
    /**
     * Emits selected map entries, each a key plus map data. start subscribes to this stream, and
     * the BLE updater is built from the same selector.
     */
    private final MapDataSelector<String> positioningMapDataSelector;
    private final HeadingSwitcher headingSwitcher;
    private final MotionSensorHeadingEstimator motionSensorHeadingEstimator;
    /**
     * Built once from the selector by the injected factory. It is the first target of every BLE
     * scan, ahead of the single-map driver and the status updater.
     */
    private final BleScanListener positioningMapDataSelectorUpdater;
    /**
     * Each list holds suppliers, not listeners. The dispatcher invokes a supplier on every event
     * and forwards the event only when the supplier returns non-null. A target that does not exist
     * yet is skipped, and a replaced target is reached, without editing the list.
     */
    private final List<Callback<EventListener>> wifiScanListeners;
    private final List<Callback<DataListener>> bleScanListeners;
    private final List<Callback<PositionListener>> navFilterListeners;
    private final List<Callback<MeasurementListener>> measurementListeners;
    private final List<Callback<HeadingListener>> motionListeners;
    private final List<Callback<HeadingEstimateListener>> headingListeners;
    private final List<Callback<TrackerListener>> sensorPowerModeListeners;
    /**
     * Built with the sensor manager and a live supplier of the positioning source. It comes last
     * in the Wi-Fi, BLE and position lists, so it sees each of those events after the other
     * targets.
     */
    private final ScanAwareListener sensorManagerStatusUpdater;
    /**
     * Receives position events and heading estimates. It gets live suppliers of the current
     * positioning source and location source, plus an adapter that routes its output into the
     * inherited notify methods.
     */
    private final PositioningEventListener positioningNotifier;
    /**
     * Fed with Wi-Fi, BLE, measurement, motion and power-mode events. It is created once and
     * reaches whichever positioning source is current through a supplier, so it stays valid across
     * map switches.
     */
    private final SensorInputListener singleMapDriver;
    /**
     * Built from the heading switcher and the motion estimator. It is first in the position,
     * measurement and motion lists, so it sees those events before the other targets.
     */
    private final HeadingDriver headingDriver;
    /**
     * Created once from filterEnabled and the sensor info, then handed to every positioning source
     * built on a map switch.
     */
    private final PositionerFactory positionerFactory;
    /**
     * Holds the subscriptions opened by start. stop cancels and clears every one of them.
     */
    private final List<EventSubscription> subscriptions;
    /**
     * One object with several roles. It is registered with the sensor manager, the motion
     * estimator and the heading switcher, and it is passed to each new positioning source as that
     * source's position listener.
     */
    private final PositionListener listenerDispatcher;
    /**
     * Key of the most recently applied map entry. It is assigned only in
     * onPositioningMapDataChanged, after the location source for that entry is built.
     */
    private String mapKey;
    /**
     * Fixed at construction. It is passed to the positioner factory, and in start it decides
     * whether the selection stream is observed through the main-thread scheduler.
     */
    private final boolean filterEnabled;
    /**
     * Passed unchanged to the source factory on every map switch.
     */
    private final boolean restrictedMode;
    /**
     * Current positioning source. It is null until the first selection arrives and again while the
     * source factory runs during a switch. At those times the suppliers return null and the
     * dispatcher skips this target.
     */
    private PositioningSource singleMap;
    /**
     * Location source for the current map. It is rebuilt on every switch and read by the notifier
     * through a supplier.
     */
    private LocationSource locationSource;
    
    /**
     * Every parameter except the two flags is null-checked. Components are then built in
     * dependency order: BLE updater, listener lists, positioner factory, status updater, notifier,
     * single-map driver, heading driver, the supplier lists and finally the dispatcher. Components
     * that need the current positioning source or location source get suppliers instead of values,
     * because those values exist only after a map is selected.
     */
    public PositioningController(final Tracker sensorManager, final Function4<? super PositionListener, ? super PositionerFactory, ? super PositioningMapData, ? super Boolean, ? extends PositioningSource> singleMapManagerFactory, final MapDataSelector<String> positioningMapDataSelector, final HeadingSwitcher headingSwitcher, final MotionSensorHeadingEstimator motionSensorHeadingEstimator, final Function1<? super MapDataSelector<String>, ? extends BleScanListener> positioningMapDataSelectorUpdaterFactory, final Function2<? super Tracker, ? super Callback<? extends PositioningSource>, ? extends ScanAwareListener> sensorManagerStatusUpdaterFactory, final Function3<? super Callback<? extends PositioningSource>, ? super Callback<? extends LocationSource>, ? super PositioningListenerAdapter, ? extends PositioningEventListener> positioningNotifierFactory, final Function1<? super Callback<? extends PositioningSource>, ? extends SensorInputListener> singleMapDriverFactory, final Function2<? super HeadingSwitcher, ? super MotionSensorHeadingEstimator, ? extends HeadingDriver> headingDriverFactory, final MainThreadHandler mainThreadHandler, final boolean filterEnabled, final boolean restrictedMode) {
        super(mainThreadHandler);
        Preconditions.checkParameterIsNotNull(sensorManager, "sensorManager");
        Preconditions.checkParameterIsNotNull(singleMapManagerFactory, "singleMapManagerFactory");
        Preconditions.checkParameterIsNotNull(positioningMapDataSelector, "positioningMapDataSelector");
        Preconditions.checkParameterIsNotNull(headingSwitcher, "headingSwitcher");
        Preconditions.checkParameterIsNotNull(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        Preconditions.checkParameterIsNotNull(positioningMapDataSelectorUpdaterFactory, "positioningMapDataSelectorUpdaterFactory");
        Preconditions.checkParameterIsNotNull(sensorManagerStatusUpdaterFactory, "sensorManagerStatusUpdaterFactory");
        Preconditions.checkParameterIsNotNull(positioningNotifierFactory, "positioningNotifierFactory");
        Preconditions.checkParameterIsNotNull(singleMapDriverFactory, "singleMapDriverFactory");
        Preconditions.checkParameterIsNotNull(headingDriverFactory, "headingDriverFactory");
        Preconditions.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        this.sensorManager = sensorManager;
        this.singleMapManagerFactory = (Function4)singleMapManagerFactory;
        this.positioningMapDataSelector = positioningMapDataSelector;
        this.headingSwitcher = headingSwitcher;
        this.motionSensorHeadingEstimator = motionSensorHeadingEstimator;
        this.filterEnabled = filterEnabled;
        this.restrictedMode = restrictedMode;
        this.positioningMapDataSelectorUpdater = (BleScanListener)positioningMapDataSelectorUpdaterFactory.invoke(this.positioningMapDataSelector);
        this.wifiScanListeners = new ArrayList<Callback<EventListener>>();
        this.bleScanListeners = new ArrayList<Callback<DataListener>>();
        this.navFilterListeners = new ArrayList<Callback<PositionListener>>();
        this.measurementListeners = new ArrayList<Callback<MeasurementListener>>();
        this.motionListeners = new ArrayList<Callback<HeadingListener>>();
        this.headingListeners = new ArrayList<Callback<HeadingEstimateListener>>();
        this.sensorPowerModeListeners = new ArrayList<Callback<TrackerListener>>();
        // Built before any positioning source exists, so every source created on a later map
        // switch shares this same instance.
        this.positionerFactory = new PositionerFactory(this.filterEnabled, this.sensorManager.getSensorInfo());
        this.mapKey = "";
        this.subscriptions = new ArrayList<EventSubscription>();
        // Each local class below is a zero-argument supplier. Its invoke reads a controller field
        // when an event arrives rather than at construction, so it sees the field's value at that
        // moment, including null.
        final class StatusUpdaterSingleMapSupplier extends Lambda implements Callback {
            StatusUpdaterSingleMapSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final PositioningSource getValue() {
                return PositioningController.this.getSingleMap();
            }
        }
        // The status updater receives the sensor manager and a live supplier of the positioning
        // source. Until a map is selected, that supplier returns null.
        this.sensorManagerStatusUpdater = (ScanAwareListener)sensorManagerStatusUpdaterFactory.invoke(this.sensorManager, (Callback<? extends PositioningSource>) new StatusUpdaterSingleMapSupplier());
        final class NotifierSingleMapSupplier extends Lambda implements Callback {
            NotifierSingleMapSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final PositioningSource getValue() {
                return PositioningController.this.getSingleMap();
            }
        }
        final class NotifierLocationSourceSupplier extends Lambda implements Callback {
            NotifierLocationSourceSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final LocationSource getValue() {
                return PositioningController.this.getLocationSource();
            }
        }
        // The notifier receives live suppliers of the positioning source and location source, plus
        // a new adapter. The adapter's callbacks are the only path shown here by which location,
        // heading and availability leave the controller.
        this.positioningNotifier = (PositioningEventListener)positioningNotifierFactory.invoke((Callback<? extends PositioningSource>) new NotifierSingleMapSupplier(), (Callback<? extends LocationSource>) new NotifierLocationSourceSupplier(), new PositioningListenerAdapter());
        final class DriverSingleMapSupplier extends Lambda implements Callback {
            DriverSingleMapSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final PositioningSource getValue() {
                return PositioningController.this.getSingleMap();
            }
        }
        // The driver holds no source of its own. Each event it handles reaches whichever
        // positioning source is current at that moment, or none if the field is null.
        this.singleMapDriver = singleMapDriverFactory.invoke((Callback<? extends PositioningSource>) new DriverSingleMapSupplier());
        this.headingDriver = (HeadingDriver)headingDriverFactory.invoke(this.headingSwitcher, this.motionSensorHeadingEstimator);
        // The Wi-Fi suppliers read the driver and the status updater through the static accessors
        // below. Both fields are final, so once construction finishes these suppliers never return
        // null.
        final class WifiScanSingleMapDriverSupplier extends Lambda implements Callback {
            WifiScanSingleMapDriverSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final SensorInputListener getValue() {
                return getSingleMapDriver(PositioningController.this);
            }
        }
        final class WifiScanStatusUpdaterSupplier extends Lambda implements Callback {
            WifiScanStatusUpdaterSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final ScanAwareListener getValue() {
                return getSensorManagerStatusUpdater(PositioningController.this);
            }
        }
        // Wi-Fi scans and Wi-Fi staleness reach the single-map driver first and the status updater
        // second.
        this.wifiScanListeners.addAll((Collection)CollectionUtils.listOf(new Callback[] { new WifiScanSingleMapDriverSupplier(), new WifiScanStatusUpdaterSupplier() }));
        final class BleScanMapDataUpdaterSupplier extends Lambda implements Callback {
            BleScanMapDataUpdaterSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final BleScanListener getValue() {
                return PositioningController.this.getMapDataUpdater();
            }
        }
        final class BleScanSingleMapDriverSupplier extends Lambda implements Callback {
            BleScanSingleMapDriverSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final SensorInputListener getValue() {
                return getSingleMapDriver(PositioningController.this);
            }
        }
        final class BleScanStatusUpdaterSupplier extends Lambda implements Callback {
            BleScanStatusUpdaterSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final ScanAwareListener getValue() {
                return getSensorManagerStatusUpdater(PositioningController.this);
            }
        }
        // BLE scans go first to the updater built from the map selector, then to the single-map
        // driver, then to the status updater. The selector-side updater therefore sees each scan
        // before the current source is fed it.
        this.bleScanListeners.addAll((Collection)CollectionUtils.listOf(new Callback[] { new BleScanMapDataUpdaterSupplier(), new BleScanSingleMapDriverSupplier(), new BleScanStatusUpdaterSupplier() }));
        final class NavFilterHeadingDriverSupplier extends Lambda implements Callback {
            NavFilterHeadingDriverSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final HeadingDriver getValue() {
                return getHeadingDriver(PositioningController.this);
            }
        }
        final class NavFilterNotifierSupplier extends Lambda implements Callback {
            NavFilterNotifierSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final PositioningEventListener getValue() {
                return getPositioningNotifier(PositioningController.this);
            }
        }
        final class NavFilterStatusUpdaterSupplier extends Lambda implements Callback {
            NavFilterStatusUpdaterSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final ScanAwareListener getValue() {
                return getSensorManagerStatusUpdater(PositioningController.this);
            }
        }
        // Position events from the current source go to the heading driver, then the notifier,
        // then the status updater. These include location updates, navigation-filter headings,
        // heading changes, motion, settings and readiness.
        this.navFilterListeners.addAll((Collection)CollectionUtils.listOf(new Callback[] { new NavFilterHeadingDriverSupplier(), new NavFilterNotifierSupplier(), new NavFilterStatusUpdaterSupplier() }));
        final class MeasurementHeadingDriverSupplier extends Lambda implements Callback {
            MeasurementHeadingDriverSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final HeadingDriver getValue() {
                return getHeadingDriver(PositioningController.this);
            }
        }
        final class MeasurementSingleMapDriverSupplier extends Lambda implements Callback {
            MeasurementSingleMapDriverSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final SensorInputListener getValue() {
                return getSingleMapDriver(PositioningController.this);
            }
        }
        // This list receives every measurement event: gyroscope,
        // magnetometer, accelerometer, pressure and resets.
        this.measurementListeners.addAll((Collection)CollectionUtils.listOf(new Callback[] { new MeasurementHeadingDriverSupplier(), new MeasurementSingleMapDriverSupplier() }));
        final class MotionHeadingDriverSupplier extends Lambda implements Callback {
            MotionHeadingDriverSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final HeadingDriver getValue() {
                return getHeadingDriver(PositioningController.this);
            }
        }
        final class MotionSingleMapDriverSupplier extends Lambda implements Callback {
            MotionSingleMapDriverSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final SensorInputListener getValue() {
                return getSingleMapDriver(PositioningController.this);
            }
        }
        // Headings and steps from the motion estimator go to the heading driver and then to the
        // single-map driver.
        this.motionListeners.addAll((Collection)CollectionUtils.listOf(new Callback[] { new MotionHeadingDriverSupplier(), new MotionSingleMapDriverSupplier() }));
        final class HeadingEstimateNotifierSupplier extends Lambda implements Callback {
            HeadingEstimateNotifierSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final PositioningEventListener getValue() {
                return getPositioningNotifier(PositioningController.this);
            }
        }
        // Heading estimates from the heading switcher reach only the notifier.
        this.headingListeners.addAll((Collection)CollectionUtils.listOf(new HeadingEstimateNotifierSupplier()));
        final class PowerModeSingleMapDriverSupplier extends Lambda implements Callback {
            PowerModeSingleMapDriverSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.getValue();
            }

            public final SensorInputListener getValue() {
                return getSingleMapDriver(PositioningController.this);
            }
        }
        // Power-mode changes reach only the single-map driver.
        this.sensorPowerModeListeners.addAll((Collection)CollectionUtils.listOf(new PowerModeSingleMapDriverSupplier()));
        // Forwards every sensor and positioning event to the components currently supplied for it.
        final class ListenerDispatcher implements HeadingEstimateListener, PositionListener, HeadingListener, MeasurementListener, DataListener, EventListener, TrackerListener {
            ListenerDispatcher() {
            }

            @Override
            public void reset() {
                // A reset follows the measurement list, so the heading driver resets before the
                // single-map driver.
                for (final Callback<MeasurementListener> callback : getMeasurementListeners()) {
                    final MeasurementListener listener = callback.invoke();
                    if (listener != null) {
                        listener.reset();
                    }
                }
            }
            
            @Override
            public void onHeading(final double heading) {
                // Both motion targets come from final fields, so every heading reaches both,
                // heading driver first.
                for (final Callback<HeadingListener> callback : getMotionListeners()) {
                    final HeadingListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onHeading(heading);
                    }
                }
            }
            
            @Override
            public void onStep(final long timestamp, final double heading, final double stdDev) {
                // Timestamp, heading and standard deviation are passed on unchanged, in
                // motion-list order.
                for (final Callback<HeadingListener> callback : getMotionListeners()) {
                    final HeadingListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onStep(timestamp, heading, stdDev);
                    }
                }
            }
            
            @Override
            public void onHeadingEstimate(final HeadingEstimate headingEstimate) {
                // The argument check throws before any supplier is invoked, so a null argument
                // reaches no target. Every checked handler below behaves the same way.
                Preconditions.checkParameterIsNotNull(headingEstimate, "headingEstimate");
                for (final Callback<HeadingEstimateListener> callback : getHeadingListeners()) {
                    final HeadingEstimateListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onHeadingEstimate(headingEstimate);
                    }
                }
            }
            
            @Override
            public void onNavFilterHeading(final NavFilterHeadingEstimate navFilterHeadingEstimate) {
                Preconditions.checkParameterIsNotNull(navFilterHeadingEstimate, "navFilterHeadingEstimate");
                // Navigation-filter headings come from the current positioning source, which holds
                // this dispatcher as its position listener, and are forwarded in position-list
                // order.
                for (final Callback<PositionListener> callback : getNavFilterListeners()) {
                    final PositionListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onNavFilterHeading(navFilterHeadingEstimate);
                    }
                }
            }
            
            @Override
            public void onBleScan(final ScanSnapshot scanSnapshot) {
                Preconditions.checkParameterIsNotNull(scanSnapshot, "bleScan");
                // Suppliers are invoked afresh for each scan, so a target replaced between two
                // scans is reached from the next scan onward.
                for (final Callback<DataListener> callback : getBleScanListeners()) {
                    final DataListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onBleScan(scanSnapshot);
                    }
                }
            }
            
            @Override
            public void onGyro(final PoseVector poseVector) {
                Preconditions.checkParameterIsNotNull(poseVector, "gyro");
                // Gyro, magnetometer, accelerometer and pressure samples all take the measurement
                // list: heading driver first, then single-map driver.
                for (final Callback<MeasurementListener> callback : getMeasurementListeners()) {
                    final MeasurementListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onGyro(poseVector);
                    }
                }
            }
            
            @Override
            public void onMag(final GeoVector geoVector) {
                Preconditions.checkParameterIsNotNull(geoVector, "mag");
                for (final Callback<MeasurementListener> callback : getMeasurementListeners()) {
                    final MeasurementListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onMag(geoVector);
                    }
                }
            }
            
            @Override
            public void onAcc(final SensorVector sensorVector) {
                Preconditions.checkParameterIsNotNull(sensorVector, "acc");
                for (final Callback<MeasurementListener> callback : getMeasurementListeners()) {
                    final MeasurementListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onAcc(sensorVector);
                    }
                }
            }
            
            @Override
            public void onPressure(final TimedValue timedValue) {
                Preconditions.checkParameterIsNotNull(timedValue, "pressure");
                for (final Callback<MeasurementListener> callback : getMeasurementListeners()) {
                    final MeasurementListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onPressure(timedValue);
                    }
                }
            }
            
            @Override
            public void onSensorPowerModeChanged(final ActivityState activityState) {
                // A power-mode change is checked for null and then forwarded to the single-map
                // driver alone.
                Preconditions.checkParameterIsNotNull(activityState, "sensorPowerMode");
                for (final Callback<TrackerListener> callback : getSensorPowerModeListeners()) {
                    final TrackerListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onSensorPowerModeChanged(activityState);
                    }
                }
            }
            
            @Override
            public void onWifiScan(final ScanReport scanReport) {
                // A Wi-Fi scan is checked and then forwarded to the single-map driver and the
                // status updater, in that order.
                Preconditions.checkParameterIsNotNull(scanReport, "wifiScan");
                for (final Callback<EventListener> callback : getWifiScanListeners()) {
                    final EventListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onWifiScan(scanReport);
                    }
                }
            }
            
            @Override
            public void onWifiStale() {
                // Staleness carries no payload and takes the same route as Wi-Fi scans.
                for (final Callback<EventListener> callback : getWifiScanListeners()) {
                    final EventListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onWifiStale();
                    }
                }
            }
            
            @Override
            public void onHeadingChanged(final double heading) {
                // Heading changes from the current source take the position list, like
                // navigation-filter headings.
                for (final Callback<PositionListener> callback : getNavFilterListeners()) {
                    final PositionListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onHeadingChanged(heading);
                    }
                }
            }
            
            @Override
            public void onLocationUpdate(final Coordinate3D coordinate, final double positionAccuracy, final LocationStatus locationStatus, final NavFilterStatus navFilterStatus, final InternalAvailability internalAvailability, final double headingAccuracy, final MotionType motionType, final InternalLocationSource locationSource) {
                // All six reference arguments are checked before any target is invoked. The two
                // accuracy values are primitives and are passed through unchecked.
                Preconditions.checkParameterIsNotNull(coordinate, "location");
                Preconditions.checkParameterIsNotNull(locationStatus, "status");
                Preconditions.checkParameterIsNotNull(navFilterStatus, "navFilterStatus");
                Preconditions.checkParameterIsNotNull(internalAvailability, "locationAvailability");
                Preconditions.checkParameterIsNotNull(motionType, "motionType");
                Preconditions.checkParameterIsNotNull(locationSource, "locationSource");
                for (final Callback<PositionListener> callback : getNavFilterListeners()) {
                    final PositionListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onLocationUpdate(coordinate, positionAccuracy, locationStatus, navFilterStatus, internalAvailability, headingAccuracy, motionType, locationSource);
                    }
                }
            }
            
            @Override
            public void onMotionChanged(final MotionType motionType) {
                // Motion changes, settings changes and readiness all take the position list in the
                // same order: heading driver, notifier, status updater.
                Preconditions.checkParameterIsNotNull(motionType, "motionType");
                for (final Callback<PositionListener> callback : getNavFilterListeners()) {
                    final PositionListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onMotionChanged(motionType);
                    }
                }
            }
            
            @Override
            public void onSettingsChanged(final SdkSettings sdkSettings) {
                Preconditions.checkParameterIsNotNull(sdkSettings, "settings");
                for (final Callback<PositionListener> callback : getNavFilterListeners()) {
                    final PositionListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onSettingsChanged(sdkSettings);
                    }
                }
            }
            
            @Override
            public void onReady() {
                for (final Callback<PositionListener> callback : getNavFilterListeners()) {
                    final PositionListener listener = callback.invoke();
                    if (listener != null) {
                        listener.onReady();
                    }
                }
            }
        }
        // Created last, after every list it reads has been filled. It is registered only in start
        // and is handed to sources only in onPositioningMapDataChanged.
        this.listenerDispatcher = new ListenerDispatcher();
    }
    
    /**
     * These static accessors let the suppliers read private fields through a controller reference.
     * Each returns the field as it stands at call time.
     */
    public static final SensorInputListener getSingleMapDriver(final PositioningController controller) {
        return controller.singleMapDriver;
    }
    
    public static final ScanAwareListener getSensorManagerStatusUpdater(final PositioningController controller) {
        return controller.sensorManagerStatusUpdater;
    }
    
    public static final HeadingDriver getHeadingDriver(final PositioningController controller) {
        return controller.headingDriver;
    }
    
    public static final PositioningEventListener getPositioningNotifier(final PositioningController controller) {
        return controller.positioningNotifier;
    }
    
    /**
     * Registers the one dispatcher under six interfaces with three producers. Its
     * position-listener role is not registered here, because each new positioning source receives
     * the dispatcher directly from the source factory.
     */
    private final void registerListeners() {
        this.sensorManager.addListener((EventListener)this.listenerDispatcher);
        this.sensorManager.addListener((DataListener)this.listenerDispatcher);
        this.sensorManager.addListener((MeasurementListener)this.listenerDispatcher);
        this.sensorManager.addListener((TrackerListener)this.listenerDispatcher);
        this.motionSensorHeadingEstimator.addListener((HeadingListener)this.listenerDispatcher);
        this.headingSwitcher.addListener((HeadingEstimateListener)this.listenerDispatcher);
    }
    
    /**
     * Must mirror registerListeners interface for interface, otherwise a producer would keep
     * calling the dispatcher after stop.
     */
    private final void unregisterListeners() {
        this.sensorManager.removeListener((EventListener)this.listenerDispatcher);
        this.sensorManager.removeListener((DataListener)this.listenerDispatcher);
        this.sensorManager.removeListener((MeasurementListener)this.listenerDispatcher);
        this.sensorManager.removeListener((TrackerListener)this.listenerDispatcher);
        this.motionSensorHeadingEstimator.removeListener((HeadingListener)this.listenerDispatcher);
        this.headingSwitcher.removeListener((HeadingEstimateListener)this.listenerDispatcher);
    }
    
    /**
     * Order of steps: clear the old source, build a new one, apply the map's heading settings to
     * the motion estimator, build the location source from the key and map version id, record the
     * key, then notify. If the source factory throws, singleMap stays null, the remaining steps
     * are skipped and position targets that need a source are passed over.
     */
    protected void onPositioningMapDataChanged(final MapDataSelector.Entry<String> entry) {
        Preconditions.checkParameterIsNotNull(entry, "keyAndPositioningMapData");
        final String keyString = (String)entry.getKey();
        final PositioningMapData positionMapData = (PositioningMapData)entry.getPositioningMapData();
        final BuildingMap buildingMap = positionMapData.getBuildingMap();
        // Clearing first means the suppliers return null while the factory runs, rather than
        // handing events to the source being replaced.
        this.singleMap = null;
        // The dispatcher is passed in as the new source's position listener. Its location, heading
        // and readiness events therefore loop back through navFilterListeners to the heading
        // driver, the notifier and the status updater. The shared positionerFactory is handed to
        // every source built here, so one instance outlives each map switch.
        this.singleMap = this.singleMapManagerFactory.invoke(this.listenerDispatcher, this.positionerFactory, positionMapData, this.restrictedMode);
        // Heading settings come from the newly selected building map, so the motion estimator is
        // tuned to the map just chosen.
        this.motionSensorHeadingEstimator.applyHeadingSettings(buildingMap.getHeadingSettings());
        final MapKey key = new MapKey(keyString);
        final MapInfo mapInfo = buildingMap.getMapInfo();
        Preconditions.checkExpressionValueIsNotNull(mapInfo, "buildingMap.mapInfo");
        // Pairs the entry key with debug information that carries the map's version id. The
        // notifier reads the result through its supplier.
        this.locationSource = new SellarenLocationSource(key, new SellarenLocationSource.DebugInformation(mapInfo.getMapVersionId()));
        this.mapKey = keyString;
        final LocationSource locationSource = this.locationSource;
        // The field was assigned just above, so this check passes. The local copy is the value
        // passed to the notify call.
        if (locationSource == null) {
            Preconditions.throwNpe();
        }
        // Notifies last, after singleMap, locationSource and mapKey all hold the new map's values.
        this.notifyLocationSourceUpdated(locationSource);
    }
    
    @Override
    public SubMapModel getSubMap() {
        final PositioningSource singleMap = this.singleMap;
        SubMapModel subMap;
        if (singleMap != null) {
            subMap = singleMap.getSubMap();
        }
        else {
            subMap = null;
        }
        return subMap;
    }
    
    @Override
    public void reset() {
        this.stop();
    }
    
    @Override
    public void start() {
        final List<EventSubscription> subscriptions;
        final EventObservable<MapDataSelector.Entry<String>> observable;
        final ValueConsumer<MapDataSelector.Entry<String>> consumer;
        // When filterEnabled is set, selections pass through observeOn with the main-thread
        // scheduler. Otherwise the consumer is attached straight to the selector's stream. The two
        // consumers are identical.
        if (this.filterEnabled) {
            subscriptions = this.subscriptions;
            observable = this.positioningMapDataSelector.observeSelection().observeOn(Schedulers.mainThread());
            consumer = new ValueConsumer<MapDataSelector.Entry<String>>() {
                @Override
                public final void accept(final MapDataSelector.Entry<String> entry) {
                    final PositioningController controller = PositioningController.this;
                    Preconditions.checkExpressionValueIsNotNull(entry, "it");
                    controller.onPositioningMapDataChanged(entry);
                }
            };
        }
        else {
            subscriptions = this.subscriptions;
            observable = this.positioningMapDataSelector.observeSelection();
            consumer = new ValueConsumer<MapDataSelector.Entry<String>>() {
                @Override
                public final void accept(final MapDataSelector.Entry<String> entry) {
                    final PositioningController controller = PositioningController.this;
                    Preconditions.checkExpressionValueIsNotNull(entry, "it");
                    controller.onPositioningMapDataChanged(entry);
                }
            };
        }
        final EventSubscription subscription = observable.subscribe(consumer);
        Preconditions.checkExpressionValueIsNotNull(subscription, "positioningMapDataSelect\u2026oningMapDataChanged(it) }");
        subscriptions.add(subscription);
        this.registerListeners();
    }
    
    @Override
    public void stop() {
        final Iterator<EventSubscription> iterator = this.subscriptions.iterator();
        while (iterator.hasNext()) {
            iterator.next().unsubscribe();
        }
        this.subscriptions.clear();
        // singleMap, locationSource and mapKey are left untouched, so getSubMap still reports the
        // last source after stopping.
        this.unregisterListeners();
    }
    
    @Override
    public Integer getFloorNr(final FloorId floorId) {
        Preconditions.checkParameterIsNotNull(floorId, "floorId");
        Integer value;
        try {
            final String floorText = floorId.getValue();
            Preconditions.checkExpressionValueIsNotNull(floorText, "floorId.value");
            value = Integer.parseInt(floorText);
        }
        catch (Exception ex) {
            value = null;
        }
        return value;
    }
    
    /**
     * These protected getters return the live lists and fields, not copies. Anything a subclass
     * changes through them changes what the dispatcher reaches on the next event.
     */
    protected final BleScanListener getMapDataUpdater() {
        return this.positioningMapDataSelectorUpdater;
    }
    
    protected final List<Callback<EventListener>> getWifiScanListeners() {
        return this.wifiScanListeners;
    }
    
    protected final List<Callback<DataListener>> getBleScanListeners() {
        return this.bleScanListeners;
    }
    
    protected final List<Callback<PositionListener>> getNavFilterListeners() {
        return this.navFilterListeners;
    }
    
    protected final List<Callback<MeasurementListener>> getMeasurementListeners() {
        return this.measurementListeners;
    }
    
    protected final List<Callback<HeadingListener>> getMotionListeners() {
        return this.motionListeners;
    }
    
    protected final List<Callback<HeadingEstimateListener>> getHeadingListeners() {
        return this.headingListeners;
    }
    
    protected final List<Callback<TrackerListener>> getSensorPowerModeListeners() {
        return this.sensorPowerModeListeners;
    }
    
    /**
     * Can return null, both before the first selection and while a switch is running.
     */
    protected final PositioningSource getSingleMap() {
        return this.singleMap;
    }
    
    /**
     * Null until the first map entry has been applied.
     */
    protected final LocationSource getLocationSource() {
        return this.locationSource;
    }
    
    protected final List<EventSubscription> getSubscriptions() {
        return this.subscriptions;
    }
    
    protected final MapDataSelector<String> getPositioningMapDataSelector() {
        return this.positioningMapDataSelector;
    }
    
    /**
     * The adapter handed to the notifier. Each callback checks its argument and forwards it to the
     * matching inherited notify method on the enclosing controller.
     */
    public final class PositioningListenerAdapter extends PositioningApi.Listener
    {
        @Override
        public void onHeadingUpdated(final Heading heading) {
            Preconditions.checkParameterIsNotNull(heading, "heading");
            PositioningController.this.notifyHeadingUpdated(heading);
        }
        
        @Override
        public void onLocationAvailabilityUpdated(final LocationAvailability locationAvailability) {
            Preconditions.checkParameterIsNotNull(locationAvailability, "locationAvailability");
            PositioningController.this.notifyLocationAvailabilityUpdated(locationAvailability);
        }
        
        @Override
        public void onLocationUpdated(final Location location) {
            Preconditions.checkParameterIsNotNull(location, "location");
            PositioningController.this.notifyLocationUpdated(location);
        }
    }
}

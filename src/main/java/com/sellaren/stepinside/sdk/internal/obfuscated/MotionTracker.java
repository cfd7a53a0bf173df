/*
 * Drives the device scanners and orientation sensors and moves them between power states. Callers
 * start and stop the tracker. exitHighPerformance starts a timer that keeps classifying the
 * activity state from the last motion time, which onMotionEvent sets, and the timer start time.
 * Each state change posts an event, reschedules Wi-Fi and beacon scans, starts or stops the
 * orientation sensors, and only then notifies tracker listeners. enterHighPerformance cancels the
 * timer and forces FOREGROUND. Measurement, data and event listeners go to static registries
 * shared by the whole process, while tracker listeners belong to this instance.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import com.sellaren.stepinside.sdk.internal.ListenerRegistry;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * High level wrapper of everything related to tracking.
 */
public class MotionTracker implements Tracker {
    /**
     * Both flags start false and nothing in this class sets them, so start and stop skip the cell
     * and location scanners.
     */
    private boolean cellSignalEnabled = false;
    private boolean locationEnabled = false;
    /**
     * True from construction, so start and stop also start and stop the orientation sensors;
     * setState does the same per state.
     */
    private boolean orientationEnabled = true;
    private boolean started = false;
    /**
     * Read from the config in start, so stop stops the beacon scanner only if start started it,
     * even if the config changed in between.
     */
    private boolean beaconEnabled;

    /**
     * Per-instance listeners, told after each state change.
     */
    private ListenerRegistry<TrackerListener> trackerListeners = new ListenerRegistry<>();
    private BeaconScanController beaconScanner;
    private CellSignalScanner cellSignalScanner;
    private LocationScanner locationScanner;
    private OrientationTracker orientationTracker;
    private WifiScanner wifiScanner;
    private TrackerConfig config;
    private DataBus dataBus = DataBus.getInstance();
    /**
     * Non-null only while periodic classification runs. startTimer, stopTimer and classifyState
     * use it under this object's lock.
     */
    private Timer timer = null;
    /**
     * Wall-clock time of the last reported motion; it is passed with lastTimerMillis to
     * ActivityState.classify.
     */
    private long lastMotionMillis;
    private long lastTimerMillis;
    /**
     * Initial state; the constructor's onConfigChanged applies the FOREGROUND scan schedule right
     * away.
     */
    private ActivityState state = ActivityState.FOREGROUND;

    public MotionTracker(Context context,
                         final TrackerConfig config,
                         Map<Integer, Beacon> knownBeacons) {
        this(new BeaconScanController(context, config, knownBeacons),
                new CellSignalScanner(context),
                new LocationScanner(context),
                new OrientationTracker(context, new OrientationConverter(GyroBias.createVectorLike())),
                new WifiScanner(context),
                config);
    }

    /**
     * Takes ready-made components instead of building them from a Context.
     */
    protected MotionTracker(BeaconScanController beaconScanner,
                            CellSignalScanner cellSignalScanner,
                            LocationScanner locationScanner,
                            OrientationTracker orientationTracker,
                            WifiScanner wifiScanner,
                            TrackerConfig config) {
        this.config = config;
        this.beaconScanner = beaconScanner;
        this.cellSignalScanner = cellSignalScanner;
        this.locationScanner = locationScanner;
        this.orientationTracker = orientationTracker;
        this.wifiScanner = wifiScanner;

        // lastMotionMillis starts at construction, so with no motion event the classification
        // measures from here; startTimer resets lastTimerMillis later.
        this.lastMotionMillis = System.currentTimeMillis();
        this.lastTimerMillis = System.currentTimeMillis();

        // Must run after every field is assigned, because updateScanners reads config and calls
        // both scanners. With state still FOREGROUND, Wi-Fi gets interval 0 and burst 0.
        onConfigChanged(config);
    }

    /**
     * Repeating the current state returns before any event, reconfiguration or callback. When
     * called from classifyState this runs on the Timer thread under this object's lock; from
     * enterHighPerformance it runs on the caller's thread.
     */
    private void setState(final ActivityState activity) {
        LogRecordTime time = new LogRecordTime();
        if (activity.equals(state)) {
            return;
        }
        dataBus.post(new StateChangedEvent(time, activity));
        state = activity;
        // Scanners and sensors are reconfigured before listeners are told, so onSensorPowerModeChanged sees
        // the new schedules already in effect.
        updateScanners(activity);
        updateOrientation(activity);
        trackerListeners.forEach(new Function1<TrackerListener, Unit>() {
            @Override
            public Unit invoke(TrackerListener trackerListener) {
                trackerListener.onSensorPowerModeChanged(activity);
                return null;
            }
        });
    }

    /**
     * FOREGROUND and BACKGROUND_HIGH keep the four orientation sensors on, and the two lower
     * states stop them. Repeated start or stop calls are absorbed by OrientationTracker's active
     * flags.
     */
    private void updateOrientation(ActivityState activity) {
        switch (activity) {
            case FOREGROUND:
            case BACKGROUND_HIGH:
                orientationTracker.start();
                break;
            case BACKGROUND_LOW:
            case BACKGROUND_SLEEP:
                orientationTracker.stop();
                break;
        }
    }

    /**
     * Each background state converts its configured seconds to milliseconds, e.g. 30 s becomes
     * 30000 ms, and passes its own burst count and beacon window.
     */
    private void updateScanners(ActivityState activity) {
        switch (activity) {
            case FOREGROUND:
                // With interval 0 and burst 0, WifiScanner schedules each next scan as soon as 600
                // ms have passed since the last scan start.
                wifiScanner.setScanSchedule(0, 0);
                beaconScanner.setScanWindow(config.getForegroundBeaconWindow(), 0);
                break;
            case BACKGROUND_HIGH:
                // The multiplication by 1000L is done in long, so large second counts cannot
                // overflow int.
                wifiScanner.setScanSchedule(config.getHighWifiIntervalSeconds() * 1000L, config.getHighWifiBurstCount());
                beaconScanner.setScanWindow(config.getHighBeaconIntervalSeconds() * 1000L, config.getHighBeaconWindow());
                break;
            case BACKGROUND_LOW:
                wifiScanner.setScanSchedule(config.getLowWifiIntervalSeconds() * 1000L, config.getLowWifiBurstCount());
                beaconScanner.setScanWindow(config.getLowBeaconIntervalSeconds() * 1000L, config.getLowBeaconWindow());
                break;
            case BACKGROUND_SLEEP:
                wifiScanner.setScanSchedule(config.getSleepWifiIntervalSeconds() * 1000L, config.getSleepWifiBurstCount());
                beaconScanner.setScanWindow(config.getSleepBeaconIntervalSeconds() * 1000L, config.getSleepBeaconWindow());
                break;
        }
    }

    /**
     * A running timer is kept as it is, so repeated exitHighPerformance calls neither reset
     * lastTimerMillis nor add timers.
     */
    private synchronized void startTimer() {
        if (timer != null) {
            return;
        }
        // Reset so that ActivityState.classify measures from the moment periodic classification
        // began.
        lastTimerMillis = System.currentTimeMillis();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                classifyState();
            }
        };
        timer = new Timer();
        // Seconds to milliseconds, e.g. 60 s gives 60000 ms. Timer.scheduleAtFixedRate throws
        // IllegalArgumentException if this period is 0 or less.
        long interval = config.getTimerIntervalSeconds() * 1000L;
        // An initial delay of 0 runs the first classification at once on the Timer's own thread,
        // then once per interval.
        timer.scheduleAtFixedRate(timerTask, 0, interval);
    }

    /**
     * Does nothing when no timer runs. Clearing the field lets startTimer create a new Timer,
     * because a cancelled Timer accepts no new tasks.
     */
    private synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Synchronized with stopTimer, so the null check and setState cannot interleave with the timer
     * being cleared.
     */
    private synchronized void classifyState() {
        // A task of a timer stopped meanwhile (stop, enterHighPerformance) classifies no more.
        if (timer != null) {
            setState(ActivityState.classify(lastMotionMillis, lastTimerMillis, config));
        }
    }

    /**
     * Starts without disabling known networks and without the Wi-Fi scanner; startWifiScanning
     * starts that separately.
     */
    public void start() {
        start(false, false);
    }

    /**
     * The listener goes to a static registry, so it receives measurements from any source
     * dispatching there, not only from this tracker.
     */
    @Override
    public void addListener(MeasurementListener listener) {
        MeasurementDispatcher.addListener(listener);
    }

    @Override
    public void addListener(DataListener listener) {
        DataListenerRegistry.addListener(listener);
    }

    @Override
    public void addListener(EventListener listener) {
        EventDispatcher.addListener(listener);
    }

    @Override
    public void addListener(TrackerListener listener) {
        trackerListeners.add(listener);
    }

    /**
     * Re-applies the current state's Wi-Fi and beacon schedule; the orientation sensors are left
     * as they are.
     */
    @Override
    public void onConfigChanged(TrackerConfig config) {
        updateScanners(state);
    }

    /**
     * Has no effect while already started; stop clears the flag so the tracker can start again. No
     * timer starts here, so the state changes only through exitHighPerformance or
     * enterHighPerformance.
     */
    public void start(boolean disableKnownNetworks, boolean useRawWifiMeasurements) {
        if (started) {
            return;
        }

        beaconEnabled = config.isBeaconEnabled();
        if (beaconEnabled) {
            beaconScanner.startScanning();
        }

        if (cellSignalEnabled && cellSignalScanner != null) {
            cellSignalScanner.start();
        }

        if (locationEnabled && locationScanner != null) {
            locationScanner.start();
        }

        if (orientationEnabled) {
            orientationTracker.start();
        }

        // The Wi-Fi scanner starts here only when raw measurements are requested. With
        // disableKnownNetworks set, it disables configured networks while scanning and re-enables
        // them on stop.
        if (useRawWifiMeasurements) {
            wifiScanner.start(disableKnownNetworks);
        }

        started = true;
    }

    @Override
    public void removeListener(MeasurementListener listener) {
        MeasurementDispatcher.removeListener(listener);
    }

    @Override
    public void removeListener(DataListener listener) {
        DataListenerRegistry.removeListener(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        EventDispatcher.removeListener(listener);
    }

    @Override
    public void removeListener(TrackerListener listener) {
        trackerListeners.remove(listener);
    }

    /**
     * Starts scanning without disabling known networks. WifiScanner begins no second scan loop if
     * one already runs or if Wi-Fi is off.
     */
    @Override
    public void startWifiScanning() {
        wifiScanner.startScanning();
    }

    /**
     * The timer stops first, so no later classification can restart the orientation sensors or
     * reschedule the scanners after they are stopped.
     */
    public void stop() {
        stopTimer();

        if (beaconEnabled) {
            beaconScanner.stopScanning();
        }

        if (cellSignalEnabled && cellSignalScanner != null) {
            cellSignalScanner.stop();
        }

        if (locationEnabled && locationScanner != null) {
            locationScanner.stop();
        }

        if (orientationEnabled) {
            orientationTracker.stop();
        }

        // Called in every case; WifiScanner.stop returns early when it never started.
        wifiScanner.stop();
        started = false;
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiScanner.isWifiEnabled();
    }

    @Override
    public boolean isBleAvailable() {
        return beaconScanner.isAvailable();
    }

    @Override
    public boolean isBleEnabled() {
        return beaconScanner.isBleEnabled();
    }

    /**
     * If the app is in background state and suddenly comes to the foreground state, the SDK can't
     * be sure that there was any motion in between. But since the app moved to foreground, the SDK
     * will put the tracker in the foreground state so that beacons, wifi, and orientation are
     * put to the most fine-grained setting (and therefore also highest power consumption).
     * If this was a false alarm (no movement), a new classification will be done after
     * a timed interval. The timer can be restarted by a call to exitHighPerformance().
     */
    public void enterHighPerformance() {
        // Has no effect before start or after stop.
        if (!started) {
            return;
        }
        // Stopping the timer first keeps a pending classification from moving the state out of
        // FOREGROUND right after it is set.
        stopTimer();
        setState(ActivityState.FOREGROUND);
    }

    /**
     * Restart the timer for periodic classification and switching back to some mode with lower
     * power consumption.
     */
    public void exitHighPerformance() {
        if (!started) {
            return;
        }
        startTimer();
    }

    /**
     * Register that some movement has happened. This will reset the inactivity counter. This
     * function could be called periodically when something is changing in the UI, or e.g. from
     * a step event from a pedometer.
     */
    @Override
    public void onMotionEvent() {
        // Only this method and the constructor set it; classification compares it with
        // lastTimerMillis through ActivityState.classify.
        lastMotionMillis = System.currentTimeMillis();
    }

    /**
     * @return The current state of the MotionTracker
     */
    @Override
    public ActivityState getState() {
        return state;
    }

    public boolean hasAccelerometer() {
        return orientationTracker.hasAccelerometer();
    }

    public boolean hasGyroscope() {
        return orientationTracker.hasGyroscope();
    }

    public boolean hasCompass() {
        return orientationTracker.hasCompass();
    }

    public boolean hasBarometer() {
        return orientationTracker.hasBarometer();
    }

    /**
     * Builds a new status on each call from the orientation tracker's four sensor-presence checks,
     * tagged with Platform.ANDROID.
     */
    @Override
    public SensorStatus getSensorInfo() {
        return new SensorStatus(Platform.ANDROID, hasAccelerometer(), hasGyroscope(), hasCompass(), hasBarometer());
    }
}

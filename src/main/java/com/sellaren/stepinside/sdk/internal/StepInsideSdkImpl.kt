/*
 * Builds the SDK's runtime from a Configuration and wires it together. It creates a motion tracker
 * core and one positioning engine: a mock engine, a status-aware engine, or a switch that adds a
 * motion-sensor fallback. The geo messenger and wayfinding facades read from that engine. Property
 * initializers and init blocks run top to bottom, so the SDK version is set before the engine is
 * built and telemetry before the location logger. start and stop share the instance lock and the
 * started flag and drive the core, the engine and the geo messenger together, while
 * high-performance mode is kept in a flag and reapplied on start.
 */
package com.sellaren.stepinside.sdk.internal

import android.app.Notification
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.sellaren.stepinside.sdk.ApiKey
import com.sellaren.stepinside.sdk.GeoMessengerApi
import com.sellaren.stepinside.sdk.Location
import com.sellaren.stepinside.sdk.MapKey
import com.sellaren.stepinside.sdk.PositioningApi
import com.sellaren.stepinside.sdk.StepInsideSdk
import com.sellaren.stepinside.sdk.StepInsideSdkError
import com.sellaren.stepinside.sdk.Subscription
import com.sellaren.stepinside.sdk.WayfindingApi
import com.sellaren.stepinside.sdk.internal.obfuscated.BeaconMessageEncryption
import com.sellaren.stepinside.sdk.internal.obfuscated.AndroidNetworkMonitor
import com.sellaren.stepinside.sdk.internal.obfuscated.DataBus
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLogger
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSensorHeadingEstimatorFactory
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalSdk
import com.sellaren.stepinside.sdk.internal.obfuscated.LogRecordTime
import com.sellaren.stepinside.sdk.internal.obfuscated.Logger
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionTracker
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkConfig
import com.sellaren.stepinside.sdk.internal.obfuscated.Telemetry
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkRuntimeDebugUtilsImpl
import com.sellaren.stepinside.sdk.internal.obfuscated.StepInsideDefaults
import com.sellaren.stepinside.sdk.internal.obfuscated.WayfindingNetworkMap
import com.sellaren.stepinside.sdk.mocking.MockPositioningProvider

class StepInsideSdkImpl(private val appContext: Context, private val configuration: Configuration) : StepInsideSdk, InternalSdk {

    /**
     * Empty when no API key is configured; construction still goes on, the init block only logs an
     * error, and the empty ID reaches the engine factory and telemetry.
     */
    private val customerId: String = configuration.apiKey?.let { ModelConverters.toCustomerId(it) } ?: ""
    /**
     * Wraps a handler bound to the main looper and is shared with every engine and the geo
     * messenger, so they all post their work through the same queue.
     */
    private val dispatcher = AndroidMainThreadHandler(Handler(Looper.getMainLooper()))
    /**
     * add returns a Subscription, which is what addStatusListener hands back to callers.
     */
    private val statusListeners = ListenerRegistry<StepInsideSdk.StatusListener>()

    private val settings = StepInsideDefaults()
    /**
     * One core is shared by the engine factory and the location logger; start and stop drive it
     * before the engine.
     */
    private val positioningCore = MotionTracker(appContext, settings, BeaconMessageEncryption.getInstance(appContext).beacons)
    // Set while creating the positioning engine; stays null when a mock positioning provider is used
    private var navFilterEngine: NavFilterPositioningEngine? = null

    init {
        // Before the engine is built: its map downloader compares this version with the stored one.
        SdkConfig.sdkVersion = SdkVersion.getVersionInfo()
    }

    /**
     * This must stay below the navFilterEngine declaration. Kotlin runs property initializers in
     * source order, so a later `= null` initializer would wipe out the value createPositioning
     * just assigned.
     */
    private val positioningEngine = createPositioning()
    /**
     * The failure callback turns a geo messenger load failure into FailedToLoadGeoMessengerData
     * for status listeners.
     */
    private val geoMessenger = GeoMessengerImpl(appContext, dispatcher) { reportGeoMessengerFailure() }
    /**
     * Wayfinding reads from the same engine object that positioning() returns; the map type is
     * passed as a constructor reference.
     */
    private val wayfinding = WayfindingApiImpl(positioningEngine, ::WayfindingNetworkMap)
    private val mapIdSynchronizer = MapIdSynchronizer()

    /**
     * Guarded by the instance lock in start and stop, so repeated calls to either are no-ops.
     */
    private var started = false
    /**
     * Can be set before start; start then applies the remembered mode to the core.
     */
    private var highPerformance = false

    /**
     * Cancelled in terminate; only the map ID listener is ever added.
     */
    private val subscriptions: MutableList<Subscription> = mutableListOf()

    init {
        Logger.i("Initializing")
        if (customerId.isEmpty()) {
            Logger.e("API Key is invalid: ${configuration.apiKey?.value}")
        }

        if (configuration.enableGeoMessenger) {
            // Without this listener the geo messenger never receives locations or map IDs.
            subscriptions += positioningEngine.addListener(mapIdSynchronizer)
        }
        initializeTelemetry()
    }

    /**
     * This is declared after the init block, so it is built only after telemetry is
     * initialized. It reads navFilterEngine through a lambda, so it sees null when a mock
     * provider is used.
     */
    private val locationLogger: SdkRuntimeDebugUtilsImpl = createLocationLogger()

    private fun createMockPositioning(provider: MockPositioningProvider): MockPositioningEngine {
        return MockPositioningEngine(provider, dispatcher)
    }

    private fun createNavFilterEngine(statusListener: StepInsideSdk.StatusListener): NavFilterPositioningEngine {
        return PositioningFactory.instance.create(appContext, customerId, configuration.mapKeys, statusListener,
                                         positioningCore, settings, dispatcher)
    }

    private fun initializeTelemetry() {
        Telemetry.initialize(customerId,
                                  configuration.mapKeys.map { it.value },
                                  SdkConfig.getClientId(appContext),
                                  SdkVersion.getVersion(),
                                  AndroidNetworkMonitor(appContext))
    }

    private fun releaseResources() {
        Telemetry.shutdown()
    }

    private fun createPositioning(): PositioningEngine {
        val mockPositioningProvider = configuration.mockPositioningProvider
        if (mockPositioningProvider != null) {
            return createMockPositioning(mockPositioningProvider)
        }
        return createStatusAwarePositioning()
    }

    private fun createStatusAwarePositioning(): PositioningEngine {
        // Engine errors are re-posted through the dispatcher before every registered status
        // listener is called.
        navFilterEngine = createNavFilterEngine(object : StepInsideSdk.StatusListener {
            override fun onError(error: StepInsideSdkError) {
                dispatcher.execute {
                    statusListeners.forEach { it.onError(error) }
                }
            }
        })
        // For example, with useAndroidFallback false the status-aware engine is returned directly
        // and no motion-sensor engine is created.
        return if (configuration.useAndroidFallback) {
            // With the fallback enabled, the switch wraps both the status-aware engine and the
            // motion-sensor engine. navFilterEngine is non-null here because it was assigned just
            // above.
            PositioningEngineSwitch(navFilterEngine!!, createMotionSensorPositioning(), dispatcher)
        } else {
            return navFilterEngine!!
        }
    }

    private fun createMotionSensorPositioning(): PositioningEngine {
        val headingEstimator = MotionSensorHeadingEstimatorFactory.create(settings)
        // The interval comes from androidFallbackIntervalMs, which defaults to 4000 ms.
        return AndroidPositioningEngine(appContext, configuration.androidFallbackIntervalMs, headingEstimator, dispatcher)
    }

    private fun createLocationLogger(): SdkRuntimeDebugUtilsImpl {
        // The cast throws ClassCastException if the shared bus instance is not a DataLogger.
        val logger = DataBus.getInstance() as DataLogger
        val clientInfo = SdkConfig.createClientInfo(appContext)
        return SdkRuntimeDebugUtilsImpl(appContext, logger, { navFilterEngine }, configuration, positioningCore, { LogRecordTime() }, clientInfo)
    }

    private fun reportGeoMessengerFailure() {
        // Every registered status listener receives the same error value.
        statusListeners.forEach { it.onError(StepInsideSdkError.FailedToLoadGeoMessengerData) }
    }

    fun enterHighPerformanceMode() {
        // Entering twice does nothing; the flag is set only after both the core and the engine
        // have been switched.
        if (highPerformance) return
        Logger.i("Entering High Performance mode")
        positioningCore.enterHighPerformance()
        positioningEngine.enterHighPerformanceMode()
        highPerformance = true
    }

    override fun addStatusListener(statusListener: StepInsideSdk.StatusListener): Subscription {
        return statusListeners.add(statusListener)
    }

    fun exitHighPerformanceMode() {
        // Mirrors enterHighPerformanceMode: exiting when not in the mode does nothing.
        if (!highPerformance) return
        Logger.i("Exiting High Performance mode")
        positioningCore.exitHighPerformance()
        positioningEngine.exitHighPerformanceMode()
        highPerformance = false
    }

    fun terminate() {
        Logger.i("Terminating")
        // The engine is reset and the map ID listener removed before telemetry is shut down.
        positioningEngine.reset()
        subscriptions.forEach { it.unsubscribe() }
        releaseResources()
    }

    override fun geoMessenger(): GeoMessengerApi = geoMessenger

    override fun positioning(): PositioningApi = positioningEngine

    override fun start() {
        // Locks on the SDK instance, the same lock stop uses, so a start and a stop cannot
        // interleave their steps.
        synchronized(this) {
            if (!started) {
                Logger.i("Starting")
                started = true

                // The core starts before the engine that consumes its data.
                positioningCore.start()
                positioningEngine.start()

                // The geo messenger is started only when enabled, though stop always calls its
                // stop.
                if (configuration.enableGeoMessenger) {
                    geoMessenger.start()
                }

                // Only the core is told here; the engine was already switched when the mode was
                // entered or left.
                if (highPerformance) {
                    positioningCore.enterHighPerformance()
                } else {
                    positioningCore.exitHighPerformance()
                }
            }
        }
    }

    override fun startInForeground() {
        // Always throws on this class.
        throw UnsupportedOperationException("Only implemented in StepInsideSdkProxy!")
    }

    override fun stop() {
        synchronized(this) {
            if (started) {
                Logger.i("Stopping")
                started = false

                // Stops in the same order as start: core, engine, then geo messenger.
                positioningCore.stop()
                positioningEngine.stop()
                geoMessenger.stop()
            }
        }
    }

    override fun wayfinding(): WayfindingApi = wayfinding

    /**
     * Defaults: no API key, geo messenger off, no mock, no maps, Log.ERROR, fallback off, 4000 ms
     * interval, no foreground notification. The fields are read while the SDK is constructed.
     */
    data class Configuration(
            var apiKey: ApiKey? = null,
            var enableGeoMessenger: Boolean = false,
            var mockPositioningProvider: MockPositioningProvider? = null,
            var mapKeys: List<MapKey> = emptyList(),
            var logLevel: Int = Log.ERROR,
            var useAndroidFallback: Boolean = false,
            var androidFallbackIntervalMs: Long = 4_000,
            var foregroundNotification: Notification? = null,
            var foregroundNotificationId: Int? = null
    )

    // Keeps the geo messenger's map ID in line with the map of the latest location
    private inner class MapIdSynchronizer: PositioningApi.Listener() {
        /**
         * An unknown map sets the geo messenger's map ID to null. The location is forwarded only
         * while a map ID is known.
         */
        override fun onLocationUpdated(location: Location) {
            // A missing sub-map or map info gives a null map ID, which clears the geo messenger's
            // map.
            val mapId = positioningEngine.subMap?.mapInfo?.mapId
            geoMessenger.setMapId(mapId)
            if (mapId != null) {
                geoMessenger.updateLocation(location)
            }
        }
    }
}

package com.sellaren.stepinside.sdk.internal

import android.content.Context
import android.util.Log
import com.sellaren.stepinside.sdk.GeoMessengerApi
import com.sellaren.stepinside.sdk.GeoMessengerMessage
import com.sellaren.stepinside.sdk.GeoMessengerZone
import com.sellaren.stepinside.sdk.Location
import com.sellaren.stepinside.sdk.SellarenLocationSource
import com.sellaren.stepinside.sdk.Subscription
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLoader
import com.sellaren.stepinside.sdk.internal.obfuscated.LoadError as DataLoaderError
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLoaderListener
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalGeoMessengerMessage
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalGeoMessengerZone
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkInfo
import java.util.Collections

internal class GeoMessengerImpl(
    private val applicationContext: Context,
    private val mainThreadHandler: MainThreadHandler,
    private val onFailedToLoadDataCallback: () -> Unit
) : ListenerNotifier<GeoMessengerApi.Listener>(), GeoMessengerApi, EngineLifecycle {
    private var mapId: String? = null
    private var started: Boolean = false
    private var dataLoader: DataLoader? = null

    private val dataLoaderCallback = object : DataLoaderListener {
        override fun onZoneEntered(zone: InternalGeoMessengerZone) {
            notifyListeners { listener ->
                listener.onZoneEntered(zone.toGeoMessengerZone())
            }
        }

        override fun onZoneExited(zone: InternalGeoMessengerZone) {
            notifyListeners { listener ->
                listener.onZoneExited(zone.toGeoMessengerZone())
            }
        }

        override fun onError(errorType: DataLoaderError) {
            // Warnings are logged only when the SDK log level is enabled and allows them
            when (errorType) {
                DataLoaderError.FAILED_SERVER_COMMUNICATION -> {
                    if (Log.WARN >= SdkInfo.INSTANCE.logLevel && SdkInfo.INSTANCE.logLevel != 0) {
                        Log.println(Log.WARN, SdkInfo.INSTANCE.tag, "Failed to download GeoMessenger data. Will retry later.")
                    }
                }

                DataLoaderError.MISSING_INTERNET_CONNECTION -> {
                    if (Log.WARN >= SdkInfo.INSTANCE.logLevel && SdkInfo.INSTANCE.logLevel != 0) {
                        Log.println(Log.WARN, SdkInfo.INSTANCE.tag, "Failed to download GeoMessenger data due to missing internet connection. Will retry later.")
                    }
                }

                else -> return
            }
            // Reached only for the two network errors above; any other error type returns without
            // calling back.
            onFailedToLoadDataCallback()
        }

        override fun onDataLoaded() {
        }
    }

    fun updateLocation(location: Location) {
        // Only Sellaren-sourced locations are forwarded, and only while started.
        if (started && location.source is SellarenLocationSource) {
            dataLoader?.updateLocation(ModelConverters.toInternalCoordinatesOfLocation(location))
        }
    }

    fun setMapId(mapId: String?) {
        // Setting the same map again leaves the running loader untouched.
        if (this.mapId == mapId) {
            return
        }
        this.mapId = mapId
        // A loader is built for a single map, so a new map needs a fresh loader, which is
        // started only while the engine runs.
        stopDataLoader()
        if (started) {
            startDataLoader(mapId)
        }
    }

    override fun addListener(listener: GeoMessengerApi.Listener): Subscription {
        return registerListener(listener)
    }

    override fun start() {
        // Repeated start calls must not create a second loader.
        if (started) {
            return
        }
        started = true
        startDataLoader(mapId)
    }

    override fun stop() {
        started = false
        stopDataLoader()
    }

    override fun getCurrentZones(): List<GeoMessengerZone> {
        // Gives an empty read-only list when no loader exists.
        return dataLoader?.currentZones()?.map { it.toGeoMessengerZone() }.orEmpty().let {
            Collections.unmodifiableList(it)
        }
    }

    private fun stopDataLoader() {
        // Detaching the callback first keeps the old loader's zone events from reaching listeners
        // after a map change or stop. The stopped loader is dropped, so its zones are no longer
        // current.
        dataLoader?.removeListener(dataLoaderCallback)
        dataLoader?.stop()
        dataLoader = null
    }

    private fun startDataLoader(mapId: String?) {
        // Without a map no loader is created; setMapId starts one later if still started.
        if (mapId == null) {
            return
        }
        // The handler must be an AndroidMainThreadHandler; any other MainThreadHandler makes this cast
        // throw when a loader is created.
        val loader = DataLoader((mainThreadHandler as AndroidMainThreadHandler).handler, applicationContext, mapId)
        loader.addListener(dataLoaderCallback)
        loader.start()
        dataLoader = loader
    }

    private fun InternalGeoMessengerZone.toGeoMessengerZone() = GeoMessengerZone(
        id,
        floorId,
        geoMessengerMessageList.map { it.toGeoMessengerMessage() }
    )

    private fun InternalGeoMessengerMessage.toGeoMessengerMessage() = GeoMessengerMessage(
        id,
        content,
        vendorSpecificContent
    )
}

package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

import com.fasterxml.jackson.annotation.JsonProperty
import com.sellaren.stepinside.sdk.internal.obfuscated.CircleGeometry
import com.sellaren.stepinside.sdk.internal.obfuscated.Coordinate3D
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorLevel
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalGeoMessengerMessage
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalGeoMessengerZone
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonDtoConverter

/**
 * A geo-messenger zone as the server lists it: id, name and its area (a circle). The
 * messages come from a separate request.
 */
class GeoMessengerZoneDto(
        @JvmField
        @JsonProperty("id")
        var id: String = "",
        @JsonProperty("name")
        var name: String = "",
        @JsonProperty("area")
        var area: AreaDto? = null
) {
    /** The zone's circle: its centre's floor ("0", "-1", ...), latitude and longitude, and radius in metres. */
    class AreaDto(
            @JsonProperty("floorId")
            var floorId: String? = null,
            @JsonProperty("latitude")
            var latitude: Double = 0.0,
            @JsonProperty("longitude")
            var longitude: Double = 0.0,
            @JsonProperty("radius")
            var radius: Double = 0.0
    )

    fun createGeoMessengerZoneFromDTO(messages: List<GeoMessengerMessageDto>) = InternalGeoMessengerZone(
            id,
            messages.map { InternalGeoMessengerMessage(it.id, it.content, it.vendorSpecificContent) },
            area?.let { CircleGeometry(id, Coordinate3D(it.latitude, it.longitude,
                    it.floorId?.let { floor -> FloorLevel(floor.toInt()) }), it.radius) }
    )

    class Converter : JsonDtoConverter<GeoMessengerZoneDto>(GeoMessengerZoneDto::class.java)
}

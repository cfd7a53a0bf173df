package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

import com.fasterxml.jackson.annotation.JsonProperty
import com.sellaren.stepinside.sdk.internal.obfuscated.Coordinate3D
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerMessage2
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerZone2
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonDtoConverter

/**
 * A geo-messenger zone as the server lists it: id, name and its area (floor and outline). The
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
    /** The zone's floor ("0", "-1", ...) and its outline as [latitude, longitude] corners. */
    class AreaDto(
            @JsonProperty("floorId")
            var floorId: String? = null,
            @JsonProperty("polygon")
            var polygon: List<List<Double>> = emptyList()
    )

    fun createGeoMessengerZoneFromDTO(messages: List<GeoMessengerMessageDto>) = GeoMessengerZone2(
            id,
            area?.floorId,
            messages.map { GeoMessengerMessage2(it.id, it.content, it.vendorSpecificContent) },
            area?.polygon.orEmpty().map { Coordinate3D(it[0], it[1], null) }
    )

    class Converter : JsonDtoConverter<GeoMessengerZoneDto>(GeoMessengerZoneDto::class.java)
}

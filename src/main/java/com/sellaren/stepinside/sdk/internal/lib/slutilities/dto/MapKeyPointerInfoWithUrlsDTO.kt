package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The map-key pointer info answer: the map's current version id, its type, the URLs of its files
 * and the key data that goes with it.
 */
data class MapKeyPointerInfoWithUrlsDTO(
        @JvmField
        @JsonProperty(value = "mapKey")
        var mapKey: String? = null,
        @JvmField
        @JsonProperty(value = "slnrVersionId")
        var slnrVersionId: String? = null,
        @JvmField
        @JsonProperty(value = "mapKeyType")
        var mapKeyType: MapKeyType? = null,
        @JvmField
        @JsonProperty(value = "slnrUrl")
        var slnrUrl: String? = null,
        @JvmField
        @JsonProperty(value = "slrt1Url")
        var slrt1Url: String? = null,
        @JvmField
        @JsonProperty(value = "data")
        var data: MapKeyDataDTO? = null
) {
    enum class MapKeyType {
        INSTALLATION, POSITIONING
    }
}

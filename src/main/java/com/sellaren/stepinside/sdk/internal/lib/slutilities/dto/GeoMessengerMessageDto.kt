package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A message of a geo-messenger zone as the server sends it.
 */
class GeoMessengerMessageDto(
        @JsonProperty("id")
        var id: String = "",
        @JsonProperty("content")
        var content: String = "",
        @JsonProperty("vendorSpecificContent")
        var vendorSpecificContent: String? = null
)

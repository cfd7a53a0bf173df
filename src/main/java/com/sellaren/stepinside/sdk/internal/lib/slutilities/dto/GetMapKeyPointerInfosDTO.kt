/*
 * Same customer shape as the single-key variant, but carries a list of map key UUIDs.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.UUID

/**
 * The list property mapKeys uses the JSON name "mapKey".
 */
data class GetMapKeyPointerInfosDTO(
        @JvmField
        @JsonProperty(value = "customerId")
        var customerId: UUID? = null,
        @JvmField
        @JsonProperty(value = "mapKey")
        var mapKeys: List<UUID>? = null
)

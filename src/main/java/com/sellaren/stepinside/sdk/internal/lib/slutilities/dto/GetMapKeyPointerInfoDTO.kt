/*
 * Pairs one customer UUID with one map key UUID for JSON exchange.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.UUID

data class GetMapKeyPointerInfoDTO(
        @JvmField
        @JsonProperty(value = "customerId")
        var customerId: UUID? = null,
        @JvmField
        @JsonProperty(value = "mapKey")
        var mapKey: UUID? = null
)

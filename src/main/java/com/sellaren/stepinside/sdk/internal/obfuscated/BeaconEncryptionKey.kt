package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One beacon message encryption key as the map-key pointer info delivers it: the key id the
 * beacons send and the key itself (Base64).
 */
data class BeaconEncryptionKey(
        @JvmField
        @JsonProperty(value = "keyId")
        var keyId: Int? = null,
        @JvmField
        @JsonProperty(value = "key")
        var key: String? = null
)

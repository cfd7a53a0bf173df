/*
 * Jackson fills two nested levels from JSON: beaconData, then its list of BeaconEncryptionKey
 * entries; each level stays null when its key is missing.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

import com.fasterxml.jackson.annotation.JsonProperty
import com.sellaren.stepinside.sdk.internal.obfuscated.BeaconEncryptionKey

/**
 * The data that comes with a map key's pointer info.
 */
data class MapKeyDataDTO(
        @JvmField
        @JsonProperty(value = "beaconData")
        var beaconData: BeaconDataDTO? = null
) {
    /**
     * Every parameter defaults to null, so Kotlin also gives it a no-argument constructor.
     */
    data class BeaconDataDTO(
            @JvmField
            @JsonProperty(value = "sellarenBeaconMessageEncryptionKeyData")
            var sellarenBeaconMessageEncryptionKeyData: List<BeaconEncryptionKey>? = null
    )
}

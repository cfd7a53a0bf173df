/*
 * Carries descriptive device and SDK details as string properties under the annotated JSON names.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each field defaults to empty text rather than null, so an instance built without arguments never
 * holds null strings.
 */
data class DeviceInfoDTO (
        @JsonProperty("product")
        var product : String = "",
        @JsonProperty("systemInfo")
        var systemInfo : String = "",
        @JsonProperty("sdkVersion")
        var sdkVersion : String= "",
        @JsonProperty("phoneModel")
        var phoneModel : String = "",
        @JsonProperty("manufacturer")
        var manufacturer : String = "",
        @JsonProperty("appType")
        var appType : String = "",
        @JsonProperty("deviceOs")
        var deviceOs : String = ""
)

/*
 * Holds one beacon reading for JSON exchange. It adds beacon id, mode, firmware, settings,
 * temperature and voltage to the inherited time, floor and application-state fields.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so an instance can be built with no arguments. Unset values are
 * then 0 for dataTime, empty text for the id, STARTUP_TEST_MODE for mode, and null for the rest.
 */
data class BeaconV2ObservationDTO(
        @JsonProperty("dataTime")
        override var dataTime : Long = 0,
        @JsonProperty("floorId")
        override var floorId : String? = null,
        @JsonProperty("applicationState")
        override var applicationState: String? = null,

        @JsonProperty("sellarenBeaconId")
        var sellarenBeaconId: String = "",
        @JsonProperty("mode")
        var mode: BeaconModeDTO = BeaconModeDTO.STARTUP_TEST_MODE,
        @JsonProperty("firmwareVersion")
        var firmwareVersion: Int? = null,
        @JsonProperty("settings")
        var settings : BeaconSettingStatusesDTO? = null,
        @JsonProperty("temperature")
        var temperature : Double? = null,
        @JsonProperty("voltage")
        var voltage : Double? = null

) : BeaconObservationDTO()

package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

/**
 * What every beacon observation carries: when it was seen (ms since the epoch), on which floor
 * and in which application state (both null when unknown).
 */
abstract class BeaconObservationDTO {
    abstract var dataTime: Long
    abstract var floorId: String?
    abstract var applicationState: String?
}

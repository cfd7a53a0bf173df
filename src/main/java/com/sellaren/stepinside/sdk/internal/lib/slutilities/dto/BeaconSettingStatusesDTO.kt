package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

/**
 * The status of a beacon's settings, as a beacon reports it. The SDK reads no beacon settings, so
 * it sends none.
 */
class BeaconSettingStatusesDTO

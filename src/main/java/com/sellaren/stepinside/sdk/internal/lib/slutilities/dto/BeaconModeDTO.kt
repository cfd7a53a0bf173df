package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto

/**
 * The operating mode a beacon reports.
 */
enum class BeaconModeDTO {
    STARTUP_TEST_MODE
}

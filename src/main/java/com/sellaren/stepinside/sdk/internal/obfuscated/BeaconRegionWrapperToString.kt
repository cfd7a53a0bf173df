/*
 * Serializes a RangedRegions value's beacon regions to text using a fresh BeaconRegion builder.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object BeaconRegionWrapperToString : Function1<RangedRegions, String> by {
    BeaconRegion.Builder().write(it.beaconRegions.toList())
}

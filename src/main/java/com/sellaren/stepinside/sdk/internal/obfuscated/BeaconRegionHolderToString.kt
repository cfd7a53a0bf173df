/*
 * Serializes the holder's beacon regions to text using a fresh BeaconRegion builder.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object BeaconRegionHolderToString : Function1<BeaconRegionHolder, String> by {
    BeaconRegion.Builder().write(it.beaconRegions.toList())
}

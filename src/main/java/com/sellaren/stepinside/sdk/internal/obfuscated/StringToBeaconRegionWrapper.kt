/*
 * Parses text with a fresh BeaconRegion builder and wraps the parsed regions in RangedRegions.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object StringToBeaconRegionWrapper : Function1<String, RangedRegions> by {
    RangedRegions(BeaconRegion.Builder().parse(it))
}

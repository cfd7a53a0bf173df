/*
 * Parses text with a fresh BeaconRegion builder and wraps the parsed regions in a
 * BeaconRegionHolder.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object StringToBeaconRegionHolder : Function1<String, BeaconRegionHolder> by {
    BeaconRegionHolder(BeaconRegion.Builder().parse(it))
}

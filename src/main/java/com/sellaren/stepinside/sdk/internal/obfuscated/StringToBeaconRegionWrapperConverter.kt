/*
 * Passes the string to SimpleValueConverter.parseValue with RangedRegions as the target class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object StringToBeaconRegionWrapperConverter : Function1<String, Any?> by { s ->
    SimpleValueConverter.parseValue(s, RangedRegions::class.java)
}

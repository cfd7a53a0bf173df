package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that parses the [String] value using [Double.parseDouble] and passes the result
 * to [scale] together with 80.0.
 */
internal object ScaledDoubleParser2 : (String) -> Double {

    override fun invoke(value: String): Double {
        // Malformed text throws NumberFormatException before scale is ever called.
        return scale(value.toDouble(), 80.0)
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that parses the [String] value using [Double.parseDouble].
 */
internal object DoubleParser : (String) -> Double {

    override fun invoke(value: String): Double {
        // Empty or non-numeric text throws NumberFormatException; "NaN" and "Infinity" parse
        // successfully.
        return value.toDouble()
    }
}

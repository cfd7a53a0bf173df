package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that parses the [String] value using [Integer.parseInt].
 */
internal object IntegerParser : (String) -> Int {

    override fun invoke(value: String): Int {
        // Throws NumberFormatException for decimals like "1.0" or values beyond Int range, e.g.
        // "2147483648".
        return value.toInt()
    }
}

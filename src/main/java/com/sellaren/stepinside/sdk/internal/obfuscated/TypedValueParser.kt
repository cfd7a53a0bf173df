package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * SimpleValueConverter's scalar parsing, plus enums read by constant name (case ignored).
 */
object TypedValueParser {
    fun <T> parse(text: String, type: Class<T>): T {
        if (type.isEnum) {
            return type.enumConstants.firstOrNull { (it as Enum<*>).name.equals(text.trim(), ignoreCase = true) }
                ?: throw IllegalArgumentException("unknown ${type.simpleName}: $text")
        }
        return SimpleValueConverter.parseValue(text, type)
    }
}

/**
 * The value multiplied by the factor.
 */
internal fun scale(value: Double, factor: Double): Double = value * factor

/*
 * Turns a string into a nullable Double through SimpleValueConverter, asking for the boxed Double
 * class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object MinHeadingDiffParser : Function1<String, Double?> {
    override operator fun invoke(value: String): Double? {
        return SimpleValueConverter.parseValue(value, Double::class.javaObjectType)
    }
}

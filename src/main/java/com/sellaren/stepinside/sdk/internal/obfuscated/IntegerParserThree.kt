/*
 * Turns a string into a nullable Int through SimpleValueConverter, asking for the boxed Integer
 * class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object IntegerParserThree : Function1<String, Int?> {
    override operator fun invoke(value: String): Int? {
        return SimpleValueConverter.parseValue(value, Int::class.javaObjectType)
    }
}

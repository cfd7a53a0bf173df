/*
 * Turns a string into a nullable Boolean by calling SimpleValueConverter with the boxed Boolean
 * class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object BooleanParserThree : Function1<String, Boolean?> {
    override operator fun invoke(value: String): Boolean? {
        return SimpleValueConverter.parseValue(value, Boolean::class.javaObjectType)
    }
}

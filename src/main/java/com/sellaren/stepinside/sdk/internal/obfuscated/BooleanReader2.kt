/*
 * Delegates to TypedValueParser.parse with java.lang.Boolean, the boxed type, as target.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object BooleanReader2 : (String) -> Any? {

    override fun invoke(value: String): Any? {
        return TypedValueParser.parse(value, Boolean::class.javaObjectType)
    }
}

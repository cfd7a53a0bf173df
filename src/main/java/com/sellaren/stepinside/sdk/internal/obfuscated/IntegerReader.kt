/*
 * Delegates to TypedValueParser.parse with java.lang.Integer, the boxed type, as target.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object IntegerReader : (String) -> Any? {

    override fun invoke(value: String): Any? {
        return TypedValueParser.parse(value, Int::class.javaObjectType)
    }
}

/*
 * Delegates to TypedValueParser.parse with java.lang.Double, the boxed type, as target.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object DoubleReader : (String) -> Any? {

    override fun invoke(value: String): Any? {
        return TypedValueParser.parse(value, Double::class.javaObjectType)
    }
}

/*
 * Passes the string to SimpleValueConverter.parseValue with the boxed Double class as target type.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object StringToDoubleConverter4 : Function1<String, Any?> by { s ->
    SimpleValueConverter.parseValue(s, Double::class.javaObjectType)
}

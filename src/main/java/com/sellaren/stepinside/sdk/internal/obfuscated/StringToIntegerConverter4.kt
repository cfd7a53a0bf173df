/*
 * Passes the string to SimpleValueConverter.parseValue with the boxed Integer class as target
 * type.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object StringToIntegerConverter4 : Function1<String, Any?> by { s ->
    SimpleValueConverter.parseValue(s, Integer::class.javaObjectType)
}

/*
 * Passes the string to SimpleValueConverter.parseValue, targeting boxed java.lang.Integer rather
 * than primitive int.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object StringToIntegerConverter1 : Function1<String, Any?> by { s ->
    SimpleValueConverter.parseValue(s, Integer::class.javaObjectType)
}

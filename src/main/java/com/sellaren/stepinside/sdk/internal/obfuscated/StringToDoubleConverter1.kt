/*
 * Passes the string to SimpleValueConverter.parseValue, targeting boxed java.lang.Double rather
 * than primitive double.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object StringToDoubleConverter1 : Function1<String, Any?> by { s ->
    SimpleValueConverter.parseValue(s, Double::class.javaObjectType)
}

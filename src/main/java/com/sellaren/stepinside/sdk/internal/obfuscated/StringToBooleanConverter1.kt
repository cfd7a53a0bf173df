/*
 * Passes the string to SimpleValueConverter.parseValue, targeting boxed java.lang.Boolean rather
 * than primitive boolean.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object StringToBooleanConverter1 : Function1<String, Any?> by { s ->
    SimpleValueConverter.parseValue(s, Boolean::class.javaObjectType)
}

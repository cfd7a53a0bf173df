/*
 * Passes the string to SimpleValueConverter.parseValue with the boxed Boolean class as target
 * type.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object StringToBooleanConverter2 : Function1<String, Any?> by { s ->
    SimpleValueConverter.parseValue(s, Boolean::class.javaObjectType)
}

/*
 * Delegates to TypedValueParser.parse with the PositionSmootherMethod class as target type.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object PositionSmootherMethodReader : (String) -> Any? {

    override fun invoke(value: String): Any? {
        return TypedValueParser.parse(value, PositionSmootherMethod::class.java)
    }
}

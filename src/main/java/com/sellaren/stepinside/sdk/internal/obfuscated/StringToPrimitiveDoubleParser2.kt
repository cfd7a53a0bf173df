package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Same parse as StringToPrimitiveDoubleParser1; "NaN" and "Infinity" parse rather than throw.
 */
internal object StringToPrimitiveDoubleParser2 : Function1<String, Any?> by { s -> s.toDouble() }

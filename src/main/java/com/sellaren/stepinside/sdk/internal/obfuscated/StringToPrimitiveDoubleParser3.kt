package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Same parse as StringToPrimitiveDoubleParser1; empty text throws NumberFormatException.
 */
internal object StringToPrimitiveDoubleParser3 : Function1<String, Any?> by { s -> s.toDouble() }

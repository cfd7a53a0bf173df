/*
 * Parses with Kotlin's toInt, which throws NumberFormatException for non-integers or values like
 * "2147483648" beyond Int range.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object StringToPrimitiveIntParser : Function1<String, Any?> by { it.toInt() }

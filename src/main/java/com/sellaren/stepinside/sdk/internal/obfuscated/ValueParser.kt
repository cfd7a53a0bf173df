package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that parses a [ParsedObjectKind] from a [String].
 */
internal object ValueParser : (String) -> ParsedObjectKind {
    override fun invoke(value: String): ParsedObjectKind {
        // Any handling of unknown or empty text is left to ParsedObjectKind.parse.
        return ParsedObjectKind.parse(value)
    }
}

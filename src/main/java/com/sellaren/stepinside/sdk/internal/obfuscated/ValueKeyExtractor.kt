package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that extracts the key from the [ParsedObjectKind].
 */
internal object ValueKeyExtractor : (ParsedObjectKind) -> String {

    override fun invoke(value: ParsedObjectKind): String {
        // The result comes entirely from key(); the input cannot be null by its type.
        return value.key()
    }
}

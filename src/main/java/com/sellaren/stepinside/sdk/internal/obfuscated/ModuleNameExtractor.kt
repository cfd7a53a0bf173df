package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that extracts the parsing name from the [NavFilterModule].
 */
internal object ModuleNameExtractor : (NavFilterModule) -> String {

    override fun invoke(value: NavFilterModule): String {
        // The result comes entirely from parsingName; the input cannot be null by its type.
        return value.parsingName()
    }
}

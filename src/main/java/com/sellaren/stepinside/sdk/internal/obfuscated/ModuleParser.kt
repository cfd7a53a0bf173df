package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that parses a [NavFilterModule] from a [String].
 */
internal object ModuleParser : (String) -> NavFilterModule {

    override fun invoke(value: String): NavFilterModule {
        // Any handling of unknown or empty text is left to NavFilterModule.parse.
        return NavFilterModule.parse(value)
    }
}

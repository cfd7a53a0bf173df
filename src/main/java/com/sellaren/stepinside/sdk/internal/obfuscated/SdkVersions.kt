package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * The settings versions since which NavFilterSettings' legacy aliases are read.
 */
class SdkVersions {
    fun floorProbabilityAliasVersion(): SdkVersion = SdkSettings.SettingsVersion.INSTANCE.since3_3_0

    fun stdDevAliasVersion(): SdkVersion = SdkSettings.SettingsVersion.INSTANCE.since3_4_0

    companion object {
        @JvmField
        val registry = SdkVersions()
    }
}

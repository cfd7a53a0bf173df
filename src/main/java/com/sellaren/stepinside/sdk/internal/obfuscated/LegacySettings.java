/*
 * Gives, through its single INSTANCE, the settings version from which each legacy alias is read.
 * Each method in AliasVersions looks its version up in SdkSettings.SettingsVersion on every call
 * instead of storing it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The settings versions since which StepInsideSettings' legacy aliases are read.
 */
public final class LegacySettings {
    public static final LegacySettings INSTANCE = new LegacySettings();
    public final AliasVersions aliasVersions = new AliasVersions();

    private LegacySettings() {
    }

    public static final class AliasVersions {
        public SdkVersion stepUpdaterAliasVersion() {
            return SdkSettings.SettingsVersion.INSTANCE.getSince3_1_0();
        }

        /**
         * The residual method alias uses the B variant of the 3.1.0 version, not the one the step
         * updater alias uses.
         */
        public SdkVersion residualMethodAliasVersion() {
            return SdkSettings.SettingsVersion.INSTANCE.getSince3_1_0_B();
        }

        public SdkVersion relativeRadioAliasVersion() {
            return SdkSettings.SettingsVersion.INSTANCE.getSince3_0_1();
        }
    }
}

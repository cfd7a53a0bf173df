package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The settings versions since which StepInsideSettings' legacy aliases are read.
 */
public final class LegacySettings {
    public static final LegacySettings INSTANCE = new LegacySettings();
    public final Sources sources = new Sources();

    private LegacySettings() {
    }

    public static final class Sources {
        public SdkVersion stepUpdaterSource() {
            return SdkSettings.SettingsVersion.INSTANCE.getSince3_1_0();
        }

        public SdkVersion residualMethodSource() {
            return SdkSettings.SettingsVersion.INSTANCE.getSince3_1_0_B();
        }

        public SdkVersion relativeRadioSource() {
            return SdkSettings.SettingsVersion.INSTANCE.getSince3_0_1();
        }
    }
}

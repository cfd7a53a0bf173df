/*
 * Declares the heading-related configuration parameters: two Boolean switches, a pair of
 * per-platform gyro bias flags, and the GyroBias value itself. Each is built once in the
 * constructor and handed out by getters as the same final instance. Boolean parameters serialize
 * with SimpleSerializeReference and parse through their own parser singletons, while gyroBias
 * round-trips through GyroBias.Codec via GyroBiasSerializer and GyroBiasDeserializer.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class GyroSettings extends SettingsGroup {
    private final ConfigParameter<Boolean> useGyro;
    private final ConfigParameter<Boolean> useSlHeading;
    private final ConfigParameter<Boolean> useGyroBiasAndroid;
    private final ConfigParameter<Boolean> useGyroBiasIos;
    private final ConfigParameter<GyroBias> gyroBias;

    public GyroSettings() {
        this.useGyro = new ConfigParameter<>("useGyro", Boolean.TRUE, Boolean.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.HEADING, LogCategory.IOS}), (Function1) SimpleSerializeReference.INSTANCE, (Function1) UseGyroParser.INSTANCE, null, CollectionUtils.emptyList());
        this.useSlHeading = new ConfigParameter<>("useSLHeading", Boolean.TRUE, Boolean.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.HEADING, LogCategory.IOS}), (Function1) SimpleSerializeReference.INSTANCE, (Function1) UseSlHeadingParser.INSTANCE, null, CollectionUtils.emptyList());
        // Both platform flags register the alias key useGyroBias with the since value from
        // SettingsVersion. Their alias parsers use Boolean.parseBoolean, which gives true only for
        // "true" in any letter case. Defaults differ: false for Android, true for iOS.
        this.useGyroBiasAndroid = new ConfigParameter<>("useGyroBias_android", Boolean.FALSE, Boolean.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.HEADING}), (Function1) SimpleSerializeReference.INSTANCE, (Function1) UseGyroBiasAndroidParser.INSTANCE, null, CollectionUtils.singletonList(new ParameterAlias("useGyroBias", SdkSettings.SettingsVersion.INSTANCE.getSince3_4_2(), (Function1) UseGyroBiasAndroidFlagParser.INSTANCE)));
        this.useGyroBiasIos = new ConfigParameter<>("useGyroBias_ios", Boolean.TRUE, Boolean.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.IOS, LogCategory.HEADING}), (Function1) SimpleSerializeReference.INSTANCE, (Function1) UseGyroBiasIosParser.INSTANCE, null, CollectionUtils.singletonList(new ParameterAlias("useGyroBias", SdkSettings.SettingsVersion.INSTANCE.getSince3_4_2(), (Function1) UseGyroBiasIosFlagParser.INSTANCE)));
        GyroBias defaultGyroBias = GyroBias.Companion.getDefault();
        Function1<GyroBias, String> serializer = GyroBiasSerializer.INSTANCE;
        Function1<String, GyroBias> parser = GyroBiasDeserializer.INSTANCE;
        // Both locals hold INSTANCE singletons, so in normal class initialization the codec-based
        // pair is chosen, and SimpleSerializeReference and GyroBiasParser serve only as null
        // fallbacks. The default comes from GyroBias.Companion.getDefault().
        this.gyroBias = new ConfigParameter<>("gyroBias", defaultGyroBias, GyroBias.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.HEADING}), serializer == null ? (Function1) SimpleSerializeReference.INSTANCE : serializer, parser != null ? parser : (Function1) GyroBiasParser.INSTANCE, null, CollectionUtils.emptyList());
    }

    public final ConfigParameter<Boolean> getUseGyro() {
        return this.useGyro;
    }

    public final ConfigParameter<Boolean> getUseSlHeading() {
        return this.useSlHeading;
    }

    public final ConfigParameter<Boolean> getUseGyroBiasAndroid() {
        return this.useGyroBiasAndroid;
    }

    public final ConfigParameter<Boolean> getUseGyroBiasIos() {
        return this.useGyroBiasIos;
    }

    public final ConfigParameter<GyroBias> getGyroBias() {
        return this.gyroBias;
    }
}

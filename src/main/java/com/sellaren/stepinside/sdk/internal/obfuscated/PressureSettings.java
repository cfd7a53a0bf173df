package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;

/**
 * Whether the map turns pressure (floor change) sensing on or off; unset (null) leaves it to the
 * other settings.
 */
public final class PressureSettings extends SettingsGroup {
    private final ConfigParameter<Boolean> isPressureEnabledMap = new ConfigParameter<>("isPressureEnabledMap", null, Boolean.class,
            CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID}), (Function1) SimpleSerializeReference.INSTANCE,
            (Function1<String, Boolean>) text -> "null".equals(text) ? null : SimpleValueConverter.parseValue(text, Boolean.class), null, CollectionUtils.emptyList());

    public final ConfigParameter<Boolean> isPressureEnabledMap() {
        return this.isPressureEnabledMap;
    }
}

/*
 * Backs a Kotlin delegated property with a ConfigParameter: reads and writes go straight to the
 * parameter's get and set, so the value lives in the parameter, not here. The owning object is
 * ignored, and the property is only checked for null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.reflect.KProperty;

public final class SettingDelegate<T> {
    private final ConfigParameter<T> setting;

    public final T getValue(Object thisRef, KProperty<?> property) {
        Preconditions.checkParameterIsNotNull(property, "property");
        return this.setting.get();
    }

    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        Preconditions.checkParameterIsNotNull(property, "property");
        this.setting.set(value);
    }

    public SettingDelegate(ConfigParameter<T> setting) {
        Preconditions.checkParameterIsNotNull(setting, "setting");
        this.setting = setting;
    }
}

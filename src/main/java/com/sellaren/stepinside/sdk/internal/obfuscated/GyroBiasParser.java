/*
 * Converts a configuration string into a GyroBias with SimpleValueConverter.parseValue, after
 * invoke casts its Object argument to String. GyroSettings uses it for gyroBias only when its
 * dedicated deserializer reference is null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GyroBiasParser extends Lambda implements Function1 {
    public static final GyroBiasParser INSTANCE = new GyroBiasParser();

    public GyroBiasParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return parse((String) o);
    }

    public final Object parse(String it) {
        Preconditions.checkParameter(it, "it");
        return SimpleValueConverter.parseValue(it, GyroBias.class);
    }
}

/*
 * Parses useGyro text into a Boolean through SimpleValueConverter.parseValue, after
 * Preconditions.checkParameter. GyroSettings registers it for a parameter that defaults to true.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UseGyroParser extends Lambda implements Function1 {
    public static final UseGyroParser INSTANCE = new UseGyroParser();

    public UseGyroParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return parse((String) o);
    }

    public final Object parse(String it) {
        Preconditions.checkParameter(it, "it");
        return SimpleValueConverter.parseValue(it, Boolean.class);
    }
}

/*
 * Turns useGyroBias_ios text into a Boolean with SimpleValueConverter.parseValue for the primary
 * key. GyroSettings gives that parameter a default of true, the opposite of the Android flag's
 * false.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UseGyroBiasIosParser extends Lambda implements Function1 {
    public static final UseGyroBiasIosParser INSTANCE = new UseGyroBiasIosParser();

    public UseGyroBiasIosParser() {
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

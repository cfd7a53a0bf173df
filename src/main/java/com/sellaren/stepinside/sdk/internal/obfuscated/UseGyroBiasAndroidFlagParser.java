/*
 * Parses text found under the alias key useGyroBias for useGyroBias_android with
 * Boolean.parseBoolean. "true" in any letter case yields true, and any other text yields false
 * rather than an error.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UseGyroBiasAndroidFlagParser extends Lambda implements Function1 {
    public static final UseGyroBiasAndroidFlagParser INSTANCE = new UseGyroBiasAndroidFlagParser();

    UseGyroBiasAndroidFlagParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return parse((String) o);
    }

    public final boolean parse(String it) {
        Preconditions.checkParameter(it, "it");
        return Boolean.parseBoolean(it);
    }
}

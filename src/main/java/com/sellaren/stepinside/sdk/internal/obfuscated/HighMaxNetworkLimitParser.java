/*
 * Converts highMaxNetworkLimitInSec text to a Double with SimpleValueConverter.parseValue.
 * BackgroundSettings registers the shared INSTANCE, and parse runs Preconditions.checkParameter on
 * the string before converting it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HighMaxNetworkLimitParser extends Lambda implements Function1 {
    public static final HighMaxNetworkLimitParser INSTANCE = new HighMaxNetworkLimitParser();

    public HighMaxNetworkLimitParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return parse((String) o);
    }

    public final Object parse(String it) {
        Preconditions.checkParameter(it, "it");
        return SimpleValueConverter.parseValue(it, Double.class);
    }
}

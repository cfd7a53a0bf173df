/*
 * Converts repetitionsInBackgroundHighForWifi text to an Integer with
 * SimpleValueConverter.parseValue. invoke casts its Object argument to String, so only String
 * input is accepted; the parameter defaults to 3.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RepetitionsHighWifiParser extends Lambda implements Function1 {
    public static final RepetitionsHighWifiParser INSTANCE = new RepetitionsHighWifiParser();

    public RepetitionsHighWifiParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return parse((String) o);
    }

    public final Object parse(String it) {
        Preconditions.checkParameter(it, "it");
        return SimpleValueConverter.parseValue(it, Integer.class);
    }
}

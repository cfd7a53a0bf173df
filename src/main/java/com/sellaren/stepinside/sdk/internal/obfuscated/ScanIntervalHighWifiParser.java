/*
 * Converts scanIntervalInBackgroundHighForWifiInSec text to a Double with
 * SimpleValueConverter.parseValue. It serves the one interval in BackgroundSettings whose default
 * is 0.0, and invoke casts its argument to String.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScanIntervalHighWifiParser extends Lambda implements Function1 {
    public static final ScanIntervalHighWifiParser INSTANCE = new ScanIntervalHighWifiParser();

    public ScanIntervalHighWifiParser() {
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

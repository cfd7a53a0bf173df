package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GyroBiasDeserializer extends Lambda<GyroBias> implements Function1<String, GyroBias> {
    public static final GyroBiasDeserializer INSTANCE = new GyroBiasDeserializer();

    GyroBiasDeserializer() {
        super(1);
    }

    @Override
    public final GyroBias invoke(String it) {
        // Any codec failure propagates unchanged, including the ClassCastException raised when the
        // result is not a GyroBias.
        try {
            Preconditions.checkParameter(it, "it");
            Object readObjectFromString = new GyroBias.Codec().readObjectFromString(it);
            Preconditions.checkExpression(readObjectFromString, "GyroBiasImpl.Builder().readObjectFromString(it)");
            return (GyroBias) readObjectFromString;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original Throwable is thrown as is. The return type exists
        // only so callers can write "throw".
        throw (T) thrown;
    }
}

/*
 * Writes a GyroBias as a string through a fresh GyroBias.Codec, checking both the argument and the
 * codec result with Preconditions. Any failure, checked or not, leaves the method unchanged
 * through rethrow.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GyroBiasSerializer extends Lambda<String> implements Function1<GyroBias, String> {
    public static final GyroBiasSerializer INSTANCE = new GyroBiasSerializer();

    GyroBiasSerializer() {
        super(1);
    }

    @Override
    public final String invoke(GyroBias it) {
        try {
            Preconditions.checkParameter(it, "it");
            String writeObjectToString = new GyroBias.Codec().writeObjectToString(it);
            Preconditions.checkExpression(writeObjectToString, "GyroBiasImpl.Builder().writeObjectToString(it)");
            return writeObjectToString;
        } catch (Throwable e) {
            // rethrow always throws, so this throw is never reached; it only lets the method end
            // here without a return.
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.nio.charset.Charset;

/**
 * The charsets the SDK reads and writes text in: map-file entries, and the bytes of API keys.
 */
public final class CharsetConstants {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final Charset KEY_CHARSET = UTF_8;
    public static final Charset RESULT_CHARSET = UTF_8;

    private CharsetConstants() {
    }
}

/*
 * Reads a whole InputStream into a String through one static helper. The class cannot be
 * instantiated.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StreamUtils {

    private StreamUtils() {}

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String readAll(InputStream inputStream) throws IOException {
        // Closes the caller's stream on both return and exception.
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once after every read keeps a UTF-8 character intact when it is split
            // across two reads. An empty stream gives "".
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

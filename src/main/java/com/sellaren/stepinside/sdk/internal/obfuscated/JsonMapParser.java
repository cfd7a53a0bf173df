/*
 * A single shared parser that turns a JSON object string into a String-to-String map by creating a
 * reader and handing it to JsonStreamReader.readMap. The reader is closed whether reading succeeds
 * or fails.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Map;
import kotlin.io.CloseableKt;

public final class JsonMapParser {
    public static final JsonMapParser INSTANCE = new JsonMapParser();

    private JsonMapParser() {
    }

    public final Map<String, String> parseMap(String json) {
        Preconditions.checkParameterIsNotNull(json, "json");
        try {
            JsonReader parser = new JsonParserFactory().createParser(json);
            Throwable error = null;

            try {
                return JsonStreamReader.readMap(parser);
            } catch (Throwable e) {
                error = e;
                // Remembering the error lets closeFinally attach any failure from closing as a
                // suppressed exception instead of hiding the read error.
                throw e;
            } finally {
                CloseableKt.closeFinally(parser, error);
            }
        } catch (Throwable e) {
            // Rethrows the throwable unchanged, so a checked IOException can reach callers even
            // though parseMap declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import java.io.IOException;

/**
 * Makes JsonReaders over Jackson's streaming parser.
 */
public class JsonParserFactory {
    private static final JsonFactory FACTORY = new JsonFactory();

    public JsonReader createParser(String json) throws IOException {
        return new JsonReader(FACTORY.createParser(json));
    }

    public JsonReader createReader(String json) throws IOException {
        return createParser(json);
    }
}

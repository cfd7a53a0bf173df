/*
 * Creates JsonReaders from a string or an input stream, and JsonWriters for an output stream, all
 * through one shared Jackson JsonFactory; createReader(String) only delegates to createParser.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes JsonReaders and JsonWriters over Jackson's streaming parser and generator.
 */
public class JsonParserFactory {
    /**
     * A Jackson JsonFactory is thread-safe once configured, so this single static instance serves
     * every factory and every call.
     */
    private static final JsonFactory FACTORY = new JsonFactory();

    public JsonReader createParser(String json) throws IOException {
        return new JsonReader(FACTORY.createParser(json));
    }

    public JsonReader createReader(String json) throws IOException {
        return createParser(json);
    }

    public JsonReader createReader(InputStream inputStream) throws IOException {
        return new JsonReader(FACTORY.createParser(inputStream));
    }

    public JsonWriter createWriter(OutputStream outputStream, JsonCharset charset) throws IOException {
        // The generator's encoding comes from the JsonCharset constant, so a writer can use only
        // the encodings that enum lists.
        return new JsonWriter(FACTORY.createGenerator(outputStream, charset.encoding));
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.Closeable;
import java.io.IOException;

/**
 * The project's JSON token reader, over a Jackson JsonParser. next and nextToken advance to the
 * next token; the other methods read the current one.
 */
public class JsonReader implements Closeable {
    private final JsonParser parser;

    public JsonReader(JsonParser parser) {
        this.parser = parser;
    }

    public JsonToken next() throws IOException {
        return this.parser.nextToken();
    }

    public JsonToken nextToken() throws IOException {
        return this.parser.nextToken();
    }

    public JsonToken currentToken() {
        return this.parser.currentToken();
    }

    public String currentName() throws IOException {
        return this.parser.currentName();
    }

    public String nextName() throws IOException {
        return this.parser.currentName();
    }

    public String currentText() throws IOException {
        return this.parser.getText();
    }

    public String nextString() throws IOException {
        return this.parser.getText();
    }

    /**
     * The current value as text: a string's content, or null for a JSON null.
     */
    public String getString() throws IOException {
        return this.parser.getValueAsString();
    }

    /**
     * The token of the current value, or null at the end of input.
     */
    public JsonToken peekValue() {
        return this.parser.currentToken();
    }

    /**
     * Skips the current value, with all its contents when it is an object or an array.
     */
    public void skipValue() throws IOException {
        this.parser.skipChildren();
    }

    public void skipChildren() throws IOException {
        this.parser.skipChildren();
    }

    /**
     * Advances to the next token and returns it, as nextToken does: inside an array, the next
     * item's first token or the array's END_ARRAY.
     */
    public JsonToken peek() throws IOException {
        return this.parser.nextToken();
    }

    public int nextInt() throws IOException {
        return this.parser.getIntValue();
    }

    public long nextLong() throws IOException {
        return this.parser.getLongValue();
    }

    public double nextDouble() throws IOException {
        return this.parser.getDoubleValue();
    }

    @Override
    public void close() throws IOException {
        this.parser.close();
    }
}

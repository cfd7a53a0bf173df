package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import java.io.Closeable;
import java.io.IOException;

/**
 * The project's JSON writer, over a Jackson JsonGenerator (the counterpart of JsonReader).
 */
public class JsonWriter implements Closeable {
    private final JsonGenerator generator;

    public JsonWriter(JsonGenerator generator) {
        this.generator = generator;
    }

    /**
     * Writes the text as it is, for example a line break between fields.
     */
    public void writeRaw(String text) throws IOException {
        this.generator.writeRaw(text);
    }

    /**
     * Writes a string field of the current object.
     */
    public void writeField(String name, String value) throws JsonWriteException, IOException {
        try {
            this.generator.writeStringField(name, value);
        } catch (JsonGenerationException e) {
            throw new JsonWriteException(e.getOriginalMessage(), e);
        }
    }

    /**
     * Writes a number field of the current object.
     */
    public void writeField(String name, long value) throws IOException {
        this.generator.writeNumberField(name, value);
    }

    public void writeField(String name, double value) throws IOException {
        this.generator.writeNumberField(name, value);
    }

    /**
     * Writes a number as the next item of the current array.
     */
    public void writeDouble(double value) throws IOException {
        this.generator.writeNumber(value);
    }

    /**
     * Opens an object as the named field of the current object.
     */
    public void beginObject(String name) throws IOException {
        this.generator.writeObjectFieldStart(name);
    }

    public void endObject() throws IOException {
        this.generator.writeEndObject();
    }

    /**
     * Opens an array as the named field of the current object.
     */
    public void beginArray(String name) throws IOException {
        this.generator.writeArrayFieldStart(name);
    }

    public void endArray() throws IOException {
        this.generator.writeEndArray();
    }

    public void writeStartObject() throws IOException {
        this.generator.writeStartObject();
    }

    public void writeStartArray() throws IOException {
        this.generator.writeStartArray();
    }

    @Override
    public void close() throws IOException {
        this.generator.close();
    }
}

/*
 * Abstract base for streaming JSON mapping of one model type. Strings and streams are read as
 * UTF-8 through a JsonReader, readRoot steps to the first token, and readObject walks the object's
 * fields, offering each to the subclass's readField and skipping any it declines; build then
 * produces the result through reset and createEmpty. Writing mirrors this: writeObject wraps the
 * subclass's writeBody in object start and end, and writeList does the same for each element
 * inside an array.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonToken;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract public class JsonMapper<T extends JsonModel> {
    /**
     * Supplies a fresh mapper; readListItems takes one per array element, so no single instance
     * reads more than one element.
     */
    abstract public JsonMapper<T> createSerializer();

    /**
     * Returns true when it consumed the value at the current token; false makes readObject skip
     * that value.
     */
    abstract public boolean readField(String name, JsonReader parser) throws JsonParseException, IOException, ConversionException, ResponseException, ConversionException;

    abstract public void reset() throws ConversionException, ResponseException;

    abstract public T createEmpty() throws ConversionException;

    abstract public void writeBody(JsonWriter writer, T object) throws JsonWriteException, IOException;

    public T read(InputStream inputStream) throws IOException, ConversionException, ResponseException {
        JsonReader parser = new JsonParserFactory().createReader(inputStream);
        try {
            return readRoot(parser);
        } finally {
            // Closed in finally so the reader is released even when parsing throws.
            parser.close();
        }
    }

    public T read(String json) throws IOException, ConversionException, ResponseException {
        InputStream inputStream = new ByteArrayInputStream(json.getBytes("UTF-8"));
        return read(inputStream);
    }

    public String toJson(T object) throws JsonWriteException, IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        write(outputStream, object);
        return new String(outputStream.toByteArray(), "UTF-8");
    }

    public String toJson(List<T> objectList) throws JsonWriteException, IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        writeList(outputStream, objectList);
        return new String(outputStream.toByteArray(), "UTF-8");
    }

    public List<T> readList(JsonReader parser) throws IOException, ConversionException, ResponseException {
        // Advance to the opening array token.
        parser.nextToken();
        return readListItems(parser);
    }

    public List<T> readListItems(JsonReader parser) throws IOException, ConversionException, ResponseException {
        List<T> list = new ArrayList<>();
        // Each step lands on the next element's START_OBJECT, which readObject consumes through
        // its END_OBJECT; "[]" gives an empty list, and truncated input reaches readObject with a
        // null token and throws there.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            T item = createSerializer().readObject(parser);
            list.add(item);
        }
        return list;
    }

    public List<T> readList(InputStream inputStream) throws IOException, ConversionException, ResponseException {
        JsonReader parser = new JsonParserFactory().createReader(inputStream);
        try {
            return readList(parser);
        } finally {
            parser.close();
        }
    }

    public List<T> readList(String json) throws IOException, ConversionException, ResponseException {
        InputStream inputStream = new ByteArrayInputStream(json.getBytes("UTF-8"));
        return readList(inputStream);
    }

    public void writeObject(JsonWriter writer, T object) throws JsonWriteException, IOException {
        writer.writeStartObject();
        writeBody(writer, object);
        writer.endObject();
    }

    public void writeNamedObject(JsonWriter writer, T object, String name) throws JsonWriteException, IOException {
        // Takes a field name, unlike the bare start in writeObject, so the object is written as a
        // named member of an enclosing object.
        writer.beginObject(name);
        writeBody(writer, object);
        writer.endObject();
    }

    public void write(OutputStream outputStream, T object) throws IOException, JsonWriteException {
        JsonWriter writer = new JsonParserFactory().createWriter(outputStream, JsonCharset.UTF8);
        writeObject(writer, object);
        writer.close();
    }

    public void writeList(OutputStream outputStream, List<T> objectList) throws IOException, JsonWriteException {
        JsonWriter writer = new JsonParserFactory().createWriter(outputStream, JsonCharset.UTF8);
        writer.writeStartArray();
        Iterator<T> it = objectList.iterator();
        while (it.hasNext()) {
            writeObject(writer, it.next());
        }
        writer.endArray();
        writer.close();
    }

    public T readObject(JsonReader reader) throws IOException, ConversionException, ResponseException {
        if (reader.currentToken() == JsonToken.START_OBJECT) {
            // Each pass starts on a field name; the following nextToken moves onto that field's
            // value before readField sees it.
            while (reader.nextToken() != JsonToken.END_OBJECT) {
                String propertyName = reader.currentName();
                reader.nextToken();
                if (!readField(propertyName, reader)) {
                    // A null token means the input ended inside the object, which is reported as
                    // malformed instead of being skipped.
                    if (reader.currentToken() == null) {
                        throw new IterationLimitException("Malformed json: current token is null");
                    }
                    // Declined values are skipped here so the next pass starts at the following
                    // field name.
                    reader.skipChildren();
                }
            }
            return build();
        }
        // Reached when the reader is not on an object start, such as for a top-level array or
        // empty input.
        throw new IterationLimitException("Malformed json: START_OBJECT expected.");
    }


    public T readRoot(JsonReader parser) throws IOException, ConversionException, ResponseException {
        // Advance to the START_OBJECT token before reading the object.
        parser.nextToken();
        return readObject(parser);
    }

    public T build() throws MissingFieldException, ConversionException, ResponseException {
        // reset runs before createEmpty, and the object returned is whatever createEmpty produces.
        reset();
        return createEmpty();
    }
}

/*
 * Maps a LogRecordTime to and from JSON: readField collects the two numbers, reset checks both
 * arrived, createEmpty builds the time from them, and writeBody writes them back.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParseException;
import java.io.IOException;

/**
 * Reads and writes a LogRecordTime as {"value": millis, "timestampNanos": nanos}.
 */
public class LogRecordTimeAdapter extends JsonMapper<LogRecordTime> {
    private Long value = null;
    private Long timestampNanos = null;

    @Override
    public JsonMapper<LogRecordTime> createSerializer() {
        return new LogRecordTimeAdapter();
    }

    @Override
    public boolean readField(String name, JsonReader jsonReader) throws JsonParseException, IOException, ConversionException, ResponseException {
        if ("value".equals(name)) {
            value = jsonReader.nextLong();
        } else if ("timestampNanos".equals(name)) {
            timestampNanos = jsonReader.nextLong();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void reset() throws MissingFieldException {
        // value is checked first, so with both fields absent the message names value.
        if (value == null) {
            throw new MissingFieldException("value field is missing");
        } else if (timestampNanos == null) {
            throw new MissingFieldException("timestampNanos field is missing");
        }
    }

    @Override
    public LogRecordTime createEmpty() {
        // Unboxes both fields, so it needs reset to have passed first.
        return new LogRecordTime(value, timestampNanos);
    }

    @Override
    public void writeBody(JsonWriter jsonWriter, LogRecordTime time) throws JsonWriteException, IOException {
        jsonWriter.writeField("value", time.value);
        jsonWriter.writeField("timestampNanos", time.timestampNanos);
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;

/**
 * Reads and writes a LogRecordTime as {"value": millis}.
 */
public class LogRecordTimeAdapter extends JsonMapper<LogRecordTime> {
    private Long value = null;

    @Override
    public JsonMapper<LogRecordTime> createSerializer() {
        return new LogRecordTimeAdapter();
    }

    @Override
    public boolean readField(String name, JsonReader jsonReader) throws JsonParseException, IOException, ConversionException, ResponseException {
        if (!"value".equals(name)) {
            return false;
        }
        value = jsonReader.nextLong();
        return true;
    }

    @Override
    public void reset() throws MissingFieldException {
        if (value == null) {
            throw new MissingFieldException("value field is missing");
        }
    }

    @Override
    public LogRecordTime createEmpty() {
        return new LogRecordTime(value);
    }

    @Override
    public void writeBody(JsonWriter jsonWriter, LogRecordTime time) throws JsonWriteException, IOException {
        jsonWriter.writeField("value", time.value);
    }
}

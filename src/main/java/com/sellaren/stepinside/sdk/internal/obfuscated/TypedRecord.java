package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;

/**
 * A log record that names its kind and writes its fields as JSON.
 */
public interface TypedRecord extends JsonModel {
    RecordType getType();

    /**
     * Writes the record's fields into the JSON object the writer is in.
     */
    void writeTo(JsonWriter jsonWriter) throws JsonWriteException, IOException;
}

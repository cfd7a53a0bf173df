package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;

/**
 * A point on the earth: latitude and longitude in degrees.
 */
public interface GeoPoint {
    double getLatitude();

    double getLongitude();

    /**
     * Reads the fields of one object up to its END_OBJECT, as SimpleGeoPoint.parse does.
     */
    static GeoPoint parse(JsonReader reader) throws IOException, IterationLimitException, ResponseException {
        return SimpleGeoPoint.parse(reader);
    }

    /**
     * Writes the fields without enclosing braces; the caller opens and closes the object.
     */
    default void write(JsonWriter writer) throws IOException {
        writer.writeField("latitude", getLatitude());
        writer.writeField("longitude", getLongitude());
    }
}

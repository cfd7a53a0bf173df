/*
 * Holds an immutable latitude/longitude pair and builds one from JSON through parse. parse walks
 * the current object's fields, keeps the two coordinates and fails if either one never appears.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * A plain latitude/longitude pair in degrees, with no floor.
 */
public final class SimpleGeoPoint implements GeoPoint {
    private final double latitude;
    private final double longitude;

    public SimpleGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads latitude and longitude from the current object up to its END_OBJECT; both are required
     * and unknown fields are skipped.
     */
    public static SimpleGeoPoint parse(JsonReader reader) throws IOException, IterationLimitException, ResponseException {
        // Boxed so that null means not seen yet. A coordinate of 0.0 still counts as present, and
        // a repeated field keeps its last value.
        Double latitude = null;
        Double longitude = null;
        // Counts fields as they are read. The 1001st field in one object throws
        // IterationLimitException, which caps the work on oversized input.
        for (int i = 0; reader.nextToken() != JsonToken.END_OBJECT; i++) {
            if (i >= 1000) {
                throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
            }
            String name = reader.nextName();
            // Steps from the name to its value, which one of the branches below then consumes.
            reader.nextToken();
            if ("latitude".equals(name)) {
                latitude = reader.nextDouble();
            } else if ("longitude".equals(name)) {
                longitude = reader.nextDouble();
            } else {
                // Consumes the unknown field's value so the loop goes on with the next field.
                reader.skipValue();
            }
        }
        if (latitude == null || longitude == null) {
            throw new MissingFieldException("latitude or longitude field is missing");
        }
        return new SimpleGeoPoint(latitude, longitude);
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "SimpleGeoPoint{" + latitude + ", " + longitude + "}";
    }
}

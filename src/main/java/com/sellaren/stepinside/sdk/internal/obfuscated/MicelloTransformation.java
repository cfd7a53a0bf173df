/*
 * Holds the values that map one floor under a transformation, namely scale, rotation in radians,
 * offset and origin, keyed by a floor level and a level id. It converts them to and from JSON
 * through the project's JsonReader and JsonWriter. parse reads fields in any order until the
 * closing brace of the current object and builds the instance only once every field is present.
 * writeFields emits the same names, so written output can be parsed back.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public class MicelloTransformation {
    private double scale;
    private double rotationRad;
    private GeoPoint offset;
    private SimpleGeoPoint origin;
    private FloorLevel floorNr;
    private int micelloLevelId;

    public MicelloTransformation(FloorLevel floorNr, int micelloLevelId,
                                 double scale, double rotationRad, GeoPoint offset, SimpleGeoPoint origin) {
        this.floorNr = floorNr;
        this.micelloLevelId = micelloLevelId;
        this.scale = scale;
        this.rotationRad = rotationRad;
        this.offset = offset;
        this.origin = origin;
    }

    //----------------------------------------------------------------------------------------------
    // Serialization
    //----------------------------------------------------------------------------------------------

    public static MicelloTransformation parse(JsonReader reader) throws IOException, IterationLimitException, ResponseException {
        // Boxed holders stay null until their field is seen, which is how missing fields are
        // detected after the loop; a field repeated in the input simply overwrites the earlier
        // value.
        FloorLevel floorNr = null;
        Integer micelloLevelId = null;
        Double scale = null;
        Double rotationRad = null;
        GeoPoint offset = null;
        SimpleGeoPoint origin = null;

        int i = 0;
        // Each pass advances to a field name, reads it, then advances onto its value before
        // reading it; the nested offset and origin objects are consumed by their own parse
        // methods.
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            // The count is checked before it is incremented, so up to 10000 fields are read and
            // the next one throws IterationLimitException.
            if (i >= 10000) {
                throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
            }
            i++;
            String name = reader.nextName();
            reader.nextToken();

            if (name.equals("slFloorNr")) {
                floorNr = new FloorLevel(reader.nextInt());
            } else if (name.equals("micelloLevelId")) {
                micelloLevelId = reader.nextInt();
            } else if (name.equals("scale")) {
                scale = reader.nextDouble();
            } else if (name.equals("rotationRad")) {
                rotationRad = reader.nextDouble();
            } else if (name.equals("offset")) {
                offset = GeoPoint.parse(reader);
            } else if (name.equals("origin")) {
                origin = SimpleGeoPoint.parse(reader);
            } else {
                // Unknown fields are printed to standard output and their values skipped, so extra
                // fields in the input do not fail parsing.
                if (name != null) {
                    System.out.println("Unrecognized field '" + name + "'!");
                }
                if (reader.peekValue() != null) {
                    reader.skipValue();
                }
            }
        }

        // Checks run in a fixed order, so an object missing both scale and origin reports only
        // scale.
        if (floorNr == null) {
            throw new MissingFieldException("slFloorNr field is missing");
        }
        if (micelloLevelId == null) {
            throw new MissingFieldException("micelloLevelId field is missing");
        }
        if (scale == null) {
            throw new MissingFieldException("scale field is missing");
        }
        if (rotationRad == null) {
            throw new MissingFieldException("rotationRad field is missing");
        }
        if (offset == null) {
            throw new MissingFieldException("offset field is missing");
        }
        if (origin == null) {
            throw new MissingFieldException("origin field is missing");
        }
        return new MicelloTransformation(floorNr, micelloLevelId, scale, rotationRad, offset, origin);
    }

    /**
     * MicelloTransformationMap uses this value as the key when it collects transformations into
     * its floor map.
     */
    public FloorLevel getFloorNr() {
        return floorNr;
    }

    /**
     * Wraps writeFields in an object of its own; writeFields alone suits a caller that has already
     * opened one.
     */
    public void write(JsonWriter writer) throws JsonWriteException, IOException {
        writer.writeStartObject();
        writeFields(writer);
        writer.endObject();
    }

    public void writeFields(JsonWriter writer) throws JsonWriteException, IOException {
        // For instances built by parse, the floor level and both nested points are non-null; after
        // each scalar field a newline is written raw.
        writer.writeField("slFloorNr", floorNr.getValue());
        writer.writeRaw("\n");
        writer.writeField("micelloLevelId", micelloLevelId);
        writer.writeRaw("\n");
        writer.writeField("scale", scale);
        writer.writeRaw("\n");
        writer.writeField("rotationRad", rotationRad);
        writer.writeRaw("\n");

        // offset and origin are written as named nested objects whose contents come from their own
        // write methods.
        writer.beginObject("offset");
        offset.write(writer);
        writer.endObject();

        writer.beginObject("origin");
        origin.write(writer);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "MicelloTransformation{" +
                "scale=" + scale +
                ", rotationRad=" + rotationRad +
                ", offset=" + offset +
                ", origin=" + origin +
                ", slFloorNr=" + floorNr +
                ", micelloLevelId=" + micelloLevelId +
                '}';
    }
}

/*
 * Groups the per-floor transformations of one map, identified by a map id and a community id, and
 * reads or writes them as JSON. parse gathers the transMap array into a map keyed by each
 * transformation's floor level. write emits the same field names without opening an object, so the
 * caller supplies the surrounding braces. equals and hashCode compare both ids and the whole floor
 * map.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MicelloTransformationMap {
    private String mapId;
    private Integer communityId;

    private final Map<FloorLevel, MicelloTransformation> micelloTransformations;

    public MicelloTransformationMap(String mapId, Integer communityId,
                                    Map<FloorLevel, MicelloTransformation> micelloTransformations) {
        this.mapId = mapId;
        this.communityId = communityId;
        this.micelloTransformations = micelloTransformations;
    }

    //----------------------------------------------------------------------------------------------
    // Serialization
    //----------------------------------------------------------------------------------------------

    public static MicelloTransformationMap parse(JsonReader reader) throws IOException, IterationLimitException, ResponseException {
        // Input without a transMap field still parses, giving an empty floor map; only mapId and
        // communityId are required.
        Map<FloorLevel, MicelloTransformation> transMap = new HashMap<FloorLevel, MicelloTransformation>();
        String mapId = null;
        Integer communityId = null;

        int i = 0;
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            // The top-level field count and the array entry count each stop at 1000; a 1001st
            // field or entry throws IterationLimitException.
            if (i >= 1000) {
                throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
            }
            i++;
            String name = reader.nextName();
            reader.nextToken();

            if (name.equals("mapId")) {
                mapId = reader.nextString();
            } else if (name.equals("communityId")) {
                communityId = reader.nextInt();
            } else if (name.equals("transMap")) {
                int j = 0;
                // Each array element is handed to MicelloTransformation.parse, which reads until
                // that element's END_OBJECT.
                while (reader.nextToken() != JsonToken.END_ARRAY) {
                    if (j >= 1000) {
                        throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
                    }
                    j++;

                    MicelloTransformation transformation = MicelloTransformation.parse(reader);
                    // Two entries with equal floor levels keep only the later one, since
                    // HashMap.put replaces the value.
                    transMap.put(transformation.getFloorNr(), transformation);
                }
            } else if (name.equals("MicelloTransformationList")) {
                // The result is whatever parsing the nested object yields, so mapId and
                // communityId must appear inside that nested object.
                return parse(reader);
            } else {
                if (name != null) {
                    System.out.println("Unrecognized field '" + name + "'!");
                }
                if (reader.peekValue() != null) {
                    reader.skipValue();
                }
            }
        }

        if (mapId == null) {
            throw new MissingFieldException("mapId field is missing");
        }
        if (communityId == null) {
            throw new MissingFieldException("communityId field is missing");
        }
        return new MicelloTransformationMap(mapId, communityId, transMap);
    }

    /**
     * Only fields are written here, with no start or end of object.
     */
    public void write(JsonWriter writer) throws JsonWriteException, IOException {
        writer.writeField("mapId", mapId);
        writer.writeRaw("\n");
        writer.writeField("communityId", communityId);
        writer.writeRaw("\n");

        writer.beginArray("transMap");
        // HashMap iteration order is unspecified, so the order of the output array need not match
        // the order in which entries were parsed.
        for (FloorLevel floorLevel : micelloTransformations.keySet()) {
            MicelloTransformation transformation = micelloTransformations.get(floorLevel);
            transformation.write(writer);
        }
        writer.endArray();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        MicelloTransformationMap other = (MicelloTransformationMap) o;


        if (communityId == null) {
            if (other.communityId != null) return false;
        } else if (!communityId.equals(other.communityId)) return false;

        if (mapId == null) {
            if (other.mapId != null) return false;
        } else if (!mapId.equals(other.mapId)) return false;

        // Map.equals compares values with MicelloTransformation.equals, which that class does not
        // override, so floor maps holding separately created transformations compare unequal even
        // when their fields match.
        if (micelloTransformations == null) {
            if (other.micelloTransformations != null) return false;
        } else if (!micelloTransformations.equals(other.micelloTransformations)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual 31 multiplier, so equal objects
        // get equal hash codes.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((communityId == null) ? 0 : communityId.hashCode());
        result = prime * result + ((mapId == null) ? 0 : mapId.hashCode());
        result = prime * result + ((micelloTransformations == null) ? 0 : micelloTransformations.hashCode());

        return result;
    }

}

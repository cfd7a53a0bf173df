/*
 * Holds the metadata of one map version as six strings. parseMapInfo reads them from a JSON object
 * and requires every field except versionName. writeTo emits them again, so an object read and
 * written keeps the same field set. equals and hashCode cover all six fields, with null equal to
 * null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public class MapInfo
{
    private String	name;
    private String	dataDate;
    private String	mapId;
    private String	mapVersionId;
    private String	versionName;
    private String	venueId;

    /**
     * The parameter order differs from the order writeTo uses: venueId comes third here, before
     * mapId.
     */
    public MapInfo(final String name, final String dataDate, final String venueId, final String mapId, final String mapVersionId, final String versionName) {
        this.name = name;
        this.dataDate = dataDate;
        this.venueId = venueId;
        this.mapId = mapId;
        this.mapVersionId = mapVersionId;
        this.versionName = versionName;
    }

    /**
     * Reads field and value pairs until nextToken returns END_OBJECT. Unknown fields are passed
     * over, and a repeated field keeps its last value.
     */
    public static MapInfo parseMapInfo(final JsonReader parser) throws IOException, IterationLimitException, ResponseException  {
        String name = null, dataDate = null, venueId = null, mapId = null, mapVersionId = null, versionName = null;
        for (int iterations = 0; parser.nextToken() != JsonToken.END_OBJECT; ++iterations) {
            // Caps the loop: iterations 0 to 999 are read, so the 1001st pair throws instead of
            // the loop running on.
            if (iterations >= 1000) {
                throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
            }
            final String fieldName = parser.nextName();
            parser.nextToken();
            if ("name".equals(fieldName)) {
                name = parser.getString();
            } else if ("dataDate".equals(fieldName)) {
                dataDate = parser.getString();
            } else if ("venueId".equals(fieldName)) {
                venueId = parser.getString();
            } else if ("mapId".equals(fieldName)) {
                mapId = parser.getString();
            } else if ("mapVersionId".equals(fieldName)) {
                mapVersionId = parser.getString();
            } else if ("versionName".equals(fieldName)) {
                versionName = parser.getString();
            } else if (parser.peekValue() != null) {
                parser.skipValue();
            }
        }
        // Checked in this order, so with several fields absent the message names the first of
        // name, dataDate, venueId, mapId and mapVersionId. A null versionName is accepted.
        if (name == null) {
            throw new MissingFieldException("name object is missing");
        }
        if (dataDate == null) {
            throw new MissingFieldException("dataDate object is missing");
        }
        if (venueId == null) {
            throw new MissingFieldException("venueId object is missing");
        }
        if (mapId == null) {
            throw new MissingFieldException("mapId object is missing");
        }
        if (mapVersionId == null) {
            throw new MissingFieldException("mapVersionId object is missing");
        }
        return new MapInfo(name, dataDate, venueId, mapId, mapVersionId, versionName);
    }

    /**
     * PositioningEngine compares this between the building map and its sub map, and rejects a pair
     * that differs.
     */
    public String getMapVersionId() {
        return this.mapVersionId;
    }

    /**
     * Writes only the fields, each preceded by a raw newline; no object braces are written here.
     * versionName is left out when null, matching its optional status in parseMapInfo.
     */
    public void writeTo(final JsonWriter writer) throws JsonWriteException, IOException  {
        writer.writeRaw("\n");
        writer.writeField("name", this.name);
        writer.writeRaw("\n");
        writer.writeField("dataDate", this.dataDate);
        writer.writeRaw("\n");
        writer.writeField("venueId", this.venueId);
        writer.writeRaw("\n");
        writer.writeField("mapId", this.mapId);
        writer.writeRaw("\n");
        writer.writeField("mapVersionId", this.mapVersionId);
        if (this.versionName != null) {
            writer.writeRaw("\n");
            writer.writeField("versionName", this.versionName);
        }
    }
    
    public String getMapId() {
        return this.mapId;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a plain MapInfo.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final MapInfo other = (MapInfo)obj;
        if (this.dataDate == null) {
            if (other.dataDate != null) {
                return false;
            }
        }
        else if (!this.dataDate.equals(other.dataDate)) {
            return false;
        }
        if (this.mapId == null) {
            if (other.mapId != null) {
                return false;
            }
        }
        else if (!this.mapId.equals(other.mapId)) {
            return false;
        }
        if (this.mapVersionId == null) {
            if (other.mapVersionId != null) {
                return false;
            }
        }
        else if (!this.mapVersionId.equals(other.mapVersionId)) {
            return false;
        }
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
        }
        else if (!this.name.equals(other.name)) {
            return false;
        }
        if (this.venueId == null) {
            if (other.venueId != null) {
                return false;
            }
        }
        else if (!this.venueId.equals(other.venueId)) {
            return false;
        }
        if (this.versionName == null) {
            if (other.versionName != null) {
                return false;
            }
        }
        else if (!this.versionName.equals(other.versionName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same six fields as equals, with each null counted as 0, so equal objects get
        // equal hashes.
        result = prime * result + ((this.dataDate == null) ? 0 : this.dataDate.hashCode());
        result = prime * result + ((this.mapId == null) ? 0 : this.mapId.hashCode());
        result = prime * result + ((this.mapVersionId == null) ? 0 : this.mapVersionId.hashCode());
        result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
        result = prime * result + ((this.venueId == null) ? 0 : this.venueId.hashCode());
        result = prime * result + ((this.versionName == null) ? 0 : this.versionName.hashCode());
        return result;
    }

    
    @Override
    public String toString() {
        return "MapInfo [" + ", name = " + this.name + ", dataDate = " + this.dataDate + ", mapId = " + this.mapId + ", mapVersionId = " + this.mapVersionId + ", versionName = " + this.versionName
                + ", venueId = " + this.venueId + "]";
    }
}

/*
 * Holds a beacon region and orders, compares and writes it. compareTo, equals and hashCode all
 * depend on uuid, major and minor. toString writes the JSON object form, Builder.write joins those
 * objects into an array, and Builder.parse reads such an array back.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A beacon region: a proximity UUID with an optional major and minor number. Its text form is a
 * JSON object, and Builder writes and reads lists of regions as a JSON array.
 */
public final class BeaconRegion implements Comparable<BeaconRegion> {
    private final String uuid;
    private final Integer major;
    private final Integer minor;

    public BeaconRegion(String uuid, Integer major, Integer minor) {
        // uuid must not be null. A null major or minor means the region leaves that number open.
        Preconditions.checkParameterIsNotNull(uuid, "uuid");
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public String getUuid() {
        return this.uuid;
    }

    public Integer getMajor() {
        return this.major;
    }

    public Integer getMinor() {
        return this.minor;
    }

    @Override
    public int compareTo(BeaconRegion other) {
        int c = this.uuid.compareTo(other.uuid);
        if (c == 0) {
            // A null major compares as -1, so (u, null, 5) sorts before (u, 0, 1). minor is
            // compared the same way only when uuid and major tie.
            c = Integer.compare(this.major == null ? -1 : this.major, other.major == null ? -1 : other.major);
        }
        return c != 0 ? c : Integer.compare(this.minor == null ? -1 : this.minor, other.minor == null ? -1 : other.minor);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BeaconRegion && compareTo((BeaconRegion) o) == 0;
    }

    @Override
    public int hashCode() {
        // The hash comes from the JSON text, which contains the same three fields that compareTo
        // uses.
        return toString().hashCode();
    }

    @Override
    public String toString() {
        // A null major or minor is written as JSON null, e.g. {"uuid":"u","major":1,"minor":null}.
        return "{\"uuid\":\"" + this.uuid + "\",\"major\":" + this.major + ",\"minor\":" + this.minor + "}";
    }

    public static final class Builder {
        public String write(List<BeaconRegion> regions) {
            StringBuilder sb = new StringBuilder("[");
            for (BeaconRegion region : regions) {
                // The length is above 1 only after the first region is appended, so commas go
                // between regions and never lead.
                sb.append(sb.length() > 1 ? "," : "").append(region);
            }
            return sb.append(']').toString();
        }

        /**
         * Reads a JSON array of regions; an empty text gives no regions.
         */
        public List<BeaconRegion> parse(String text) {
            List<BeaconRegion> regions = new ArrayList<>();
            // Blank or whitespace-only text gives an empty list without calling the JSON parser.
            if (text.trim().isEmpty()) {
                return regions;
            }
            try {
                for (JsonNode node : new ObjectMapper().readTree(text)) {
                    // A major or minor that is missing or JSON null becomes null. Any other value
                    // is read with asInt.
                    regions.add(new BeaconRegion(node.path("uuid").asText(),
                            node.hasNonNull("major") ? node.get("major").asInt() : null,
                            node.hasNonNull("minor") ? node.get("minor").asInt() : null));
                }
            } catch (IOException e) {
                // Unreadable JSON is rethrown unchecked, with the offending text in the message.
                throw new IllegalArgumentException("not a list of beacon regions: " + text, e);
            }
            return regions;
        }
    }
}

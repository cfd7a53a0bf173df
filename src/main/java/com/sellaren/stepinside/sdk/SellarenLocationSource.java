/*
 * Location source for the indoor engine, identified by a map key plus debug information holding a
 * map version id; equality covers both parts, so the same key on a different map version counts as
 * a different source.
 */
package com.sellaren.stepinside.sdk;

import java.util.Objects;

/**
 * Locations from the indoor positioning engine on the map with the given key.
 */
public final class SellarenLocationSource extends LocationSource {
    private final MapKey mapKey;
    private final DebugInformation debugInformation;

    public SellarenLocationSource(MapKey mapKey, DebugInformation debugInformation) {
        this.mapKey = mapKey;
        this.debugInformation = debugInformation;
    }

    public MapKey getMapKey() {
        return mapKey;
    }

    public DebugInformation getDebugInformation() {
        return debugInformation;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SellarenLocationSource)) {
            return false;
        }
        SellarenLocationSource other = (SellarenLocationSource) o;
        // Both fields must match; a null on both sides matches too.
        return Objects.equals(mapKey, other.mapKey) && Objects.equals(debugInformation, other.debugInformation);
    }

    @Override
    public int hashCode() {
        // Objects.hash mixes both fields in order, which keeps it consistent with equals.
        return Objects.hash(mapKey, debugInformation);
    }

    /**
     * Nested value holder for the map version id, compared and hashed by that id alone.
     */
    public static final class DebugInformation {
        private final String mapVersionId;

        public DebugInformation(String mapVersionId) {
            this.mapVersionId = mapVersionId;
        }

        public String getMapVersionId() {
            return mapVersionId;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof DebugInformation && Objects.equals(mapVersionId, ((DebugInformation) o).mapVersionId);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(mapVersionId);
        }
    }
}

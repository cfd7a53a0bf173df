/*
 * Holds one map version row: its database id, map key, version id, file name and map type, filled
 * in through setters when a row is read. MapType pairs each enum constant with a text label equal
 * to its name, so a stored name can be turned back into a constant by label. toString lists every
 * field, the type included.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MapVersionEntry {

    private long id;
    private String mapKey;
    private String versionId;
    private String fileName;
    private MapType mapType;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "MapVersionEntry [id=" + id + ", mapKey=" + mapKey + ", versionId=" + versionId
                + ", fileName=" + fileName + ", mapType=" + mapType + "]";
    }


    public enum MapType {

        SLI("SLI"), SLNR("SLNR");

        private final String label;

        MapType(String label) {
            this.label = label;
        }

        /**
         * Matching ignores case, so "sli" gives SLI; a null or unknown label throws
         * IllegalArgumentException, which reaches whoever reads a row holding such a type.
         */
        public static MapType fromLabel(String label) {
            for (MapType mapType : values()) {
                if (mapType.getLabel().equalsIgnoreCase(label)) {
                    return mapType;
                }
            }
            throw new IllegalArgumentException();
        }

        public String getLabel() {
            return label;
        }
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A building's map from a map archive: its map info (building-map.json), its walkable network
 * (network-core.bin) and, once put, its radio map and the map's own settings (settings.json).
 */
public final class BuildingMap {
    private final MapInfo mapInfo;
    private final Map<SubMapId, SubMapInfo> subMaps = new LinkedHashMap<>();
    private final Map<SubMapId, SubMapProperties> subMapProperties = new LinkedHashMap<>();
    private NetworkCore networkCore;
    private RadioMap radioMap;
    private SdkSettings mapVersion;

    private BuildingMap(MapInfo mapInfo) {
        this.mapInfo = mapInfo;
    }

    /**
     * Reads building-map.json: {"mapInfo": {name, dataDate, venueId, mapId, mapVersionId,
     * versionName?}, "subMaps": [{"subMapId", "floorId" (int), "name", "hasRadioMap"}]}. The
     * sub-maps share the map info and the network. Other fields are skipped. With requireMapInfo, a file without mapInfo
     * throws MissingFieldException; otherwise getMapInfo then returns null. The stream is left
     * open.
     */
    public static BuildingMap fromStream(InputStream in, boolean requireMapInfo) throws IOException, IterationLimitException, ResponseException {
        JsonReader reader = new JsonParserFactory().createReader(in);
        MapInfo mapInfo = null;
        Map<SubMapInfo, SubMapProperties> subMaps = new LinkedHashMap<>();
        reader.next();
        while (reader.next() != JsonToken.END_OBJECT) {
            String name = reader.nextName();
            reader.next();
            if ("mapInfo".equals(name)) {
                mapInfo = MapInfo.parseMapInfo(reader);
            } else if ("subMaps".equals(name)) {
                while (reader.next() != JsonToken.END_ARRAY) {
                    readSubMap(reader, subMaps);
                }
            } else {
                reader.skipChildren();
            }
        }
        if (requireMapInfo && mapInfo == null) {
            throw new MissingFieldException("mapInfo object is missing");
        }
        BuildingMap map = new BuildingMap(mapInfo);
        for (Map.Entry<SubMapInfo, SubMapProperties> entry : subMaps.entrySet()) {
            map.subMaps.put(entry.getKey().getSubMapId(), entry.getKey());
            map.subMapProperties.put(entry.getKey().getSubMapId(), entry.getValue());
        }
        return map;
    }

    private static void readSubMap(JsonReader reader, Map<SubMapInfo, SubMapProperties> subMaps) throws IOException, ResponseException {
        String id = null;
        String subMapName = null;
        Integer floorId = null;
        boolean hasRadioMap = false;
        while (reader.next() != JsonToken.END_OBJECT) {
            String name = reader.nextName();
            reader.next();
            if ("subMapId".equals(name)) {
                id = reader.getString();
            } else if ("floorId".equals(name)) {
                floorId = reader.nextInt();
            } else if ("name".equals(name)) {
                subMapName = reader.getString();
            } else if ("hasRadioMap".equals(name)) {
                hasRadioMap = reader.currentToken() == JsonToken.VALUE_TRUE;
            } else {
                reader.skipChildren();
            }
        }
        if (id == null || floorId == null) {
            throw new MissingFieldException("subMapId or floorId field is missing");
        }
        subMaps.put(new SubMapInfo(new SubMapId(id), new FloorLevel(floorId), subMapName), new SubMapProperties(hasRadioMap));
    }

    /**
     * Attaches what the archive holds beside the building map: the radio map over its radio
     * entries and the map's settings.
     */
    public void put(RadioMapArchive archive) {
        this.radioMap = new RadioLevelMap(archive);
        this.mapVersion = archive.getSettings();
    }

    public MapInfo getMapInfo() {
        return mapInfo;
    }

    public Map<SubMapId, SubMapInfo> getSubMaps() {
        return subMaps;
    }

    /**
     * The sub-map with this id, or null for an id the map does not have.
     */
    public SubMapModel getSubMapById(SubMapId subMapId) {
        SubMapInfo info = subMaps.get(subMapId);
        return info == null ? null : new SubMap(info, subMapProperties.get(subMapId));
    }

    public NetworkCore getNetworkCore() {
        return networkCore;
    }

    public void setNetworkCore(NetworkCore networkCore) {
        this.networkCore = networkCore;
    }

    /**
     * The number of links in the network, 0 before the network is set.
     */
    public int getLinkCount() {
        return networkCore == null ? 0 : networkCore.getLinks().size();
    }

    /**
     * Null until put.
     */
    public RadioMap getRadioMap() {
        return radioMap;
    }

    /**
     * The map's settings (settings.json), null until put.
     */
    public SdkSettings getMapVersion() {
        return mapVersion;
    }

    /**
     * The heading settings the map's settings (settings.json) give, null until put.
     */
    public MotionSensorSettings getHeadingSettings() {
        return mapVersion;
    }

    /**
     * A sub-map as the engine runs on it; it walks the building's network.
     */
    private final class SubMap implements SubMapModel {
        private final SubMapInfo info;
        private final SubMapProperties properties;

        SubMap(SubMapInfo info, SubMapProperties properties) {
            this.info = info;
            this.properties = properties;
        }

        @Override
        public MapInfo getMapInfo() {
            return mapInfo;
        }

        @Override
        public SubMapInfo getSubMapInfo() {
            return info;
        }

        @Override
        public SubMapProperties getSubMapProperties() {
            return properties;
        }

        public NetworkCore getNetworkCore() {
            return networkCore;
        }
    }
}

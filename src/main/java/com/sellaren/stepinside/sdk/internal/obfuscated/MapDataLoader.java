package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.File;
import kotlin.Pair;

/**
 * Loads map data from a downloaded map file. Any exception means the file could not be used;
 * MapDataReader counts it as a failure and retries.
 */
public interface MapDataLoader {
    PositioningMapData load(File file) throws Exception;

    /**
     * Only the map's settings and its beacon catalog, enough to tell which map a scan belongs to.
     */
    Pair<SdkSettings, BeaconCatalog> loadBasic(File file) throws Exception;
}

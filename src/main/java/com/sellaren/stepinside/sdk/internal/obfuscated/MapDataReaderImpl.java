package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.File;
import kotlin.Pair;

/**
 * Reads a downloaded .slrt1 map archive. The full load keeps the archive open, because the radio
 * map reads its levels from it lazily; the basic load closes it once settings and beacon catalog
 * are read.
 */
public final class MapDataReaderImpl implements MapDataLoader {

    @Override
    public PositioningMapData load(File file) throws Exception {
        RadioMapArchive archive = new RadioMapArchive(file);
        try {
            BuildingMap buildingMap = archive.getBuildingMap();
            buildingMap.put(archive);
            return PositioningMapData.create(buildingMap);
        } catch (Exception e) {
            archive.close();
            throw e;
        }
    }

    @Override
    public Pair<SdkSettings, BeaconCatalog> loadBasic(File file) throws Exception {
        RadioMapArchive archive = new RadioMapArchive(file);
        try {
            return new Pair<SdkSettings, BeaconCatalog>(archive.getSettings(), archive.getQuantityContainer().getQuantities());
        } finally {
            archive.close();
        }
    }
}

/*
 * Contract for storing which version and file each map key uses, per map type; it extends
 * Closeable, so a caller that obtains one should close it when done.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.Closeable;

public interface MapVersionDao extends Closeable {

    MapVersionEntry insert(String mapKey, String versionId, String fileName,
            MapVersionEntry.MapType mapType);

    void deleteAll();

    void deleteByMapKey(String mapKey, MapVersionEntry.MapType mapType);

    boolean exists(String mapKey, String versionId, MapVersionEntry.MapType mapType);

    MapVersionEntry findByMapKey(String mapKey, MapVersionEntry.MapType mapType);

    MapVersionEntry findByVersionId(String versionId, MapVersionEntry.MapType mapType);

}

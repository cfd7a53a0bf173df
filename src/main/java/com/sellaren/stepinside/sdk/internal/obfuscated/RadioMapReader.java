/*
 * Supplies a radio map's data: link infos and radio lists keyed by link id, the radio catalog,
 * per-radio level models, building map and link lookup.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.Closeable;
import java.util.List;

public interface RadioMapReader extends Closeable {
    KeyedStore<RadioLinkInfo> getRadioLinkInfos();

    KeyedStore<List<RadioId>> getRadioIdLists();

    QuantityContainerCore getQuantityContainer();

    RadioLevelModel getLevels(RadioId radioId);

    BuildingMap getBuildingMap();

    IdLookup<LinkId> getLinkLookup();
}

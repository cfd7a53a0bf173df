package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.Closeable;
import java.util.List;

/**
 * Closeable, but RadioLevelMap only reads through it and never closes it.
 */
public interface RadioMapReader extends Closeable {
    KeyedStore<RadioLinkInfo> getRadioLinkInfos2();

    KeyedStore<List<RadioId>> getRadioIdLists();

    QuantityContainerCore getQuantityContainer();

    RadioLevelModel getLevels(RadioId radioId);

    BuildingMap getQuantityIndex();

    IdLookup<LinkId> getLinkLookup();
}

/*
 * Answers radio-map queries by pairing a RadioMapReader with a per-radio level cache that fills as
 * radios are first used. Per-radio RadioLevelModel objects are fetched from the reader on first
 * use through levelsFor and kept in radioLevelsByRadioId. Every level query (levelAt, levelsAt,
 * radioLevelsAbove) and the link query linksForRadios share that cache. Link sets are handled as
 * BitSets whose bit positions are turned back into LinkIds through the reader's link lookup.
 * Catalog, link-info and radio-list questions go straight to the reader, and loadAll fills the
 * cache for every known radio ahead of queries.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RadioLevelMap implements RadioMap {

    private final RadioMapReader reader;
    /**
     * Cache of level models keyed by radio and filled on demand by levelsFor. It is created
     * through the environment's cache factory with a capacity equal to the number of catalog
     * entries.
     */
    private final LevelMap<RadioId, RadioLevelModel> radioLevelsByRadioId;
    /**
     * Radio ids from the catalog, captured once at construction and returned as is by getRadioIds.
     */
    private final List<RadioId> radioIdList;
    /**
     * LinkIds for every key of the reader's link-info store, resolved once in the constructor in
     * the store's key order.
     */
    private final Collection<LinkId> linkIds;

    public RadioLevelMap(final RadioMapReader reader) {

        Intrinsics.checkNotNullParameter(reader, "reader");

        this.reader = reader;
        CacheFactory cacheFactory = Environment.instance.getCacheFactory();
        BeaconCatalog quantities = this.reader.getQuantityContainer().getQuantities();
        Intrinsics.checkNotNullExpressionValue(quantities, "reader.quantityContainerCore.quantities");
        this.radioLevelsByRadioId = cacheFactory.newCache(quantities.getEntries().size());
        quantities = this.reader.getQuantityContainer().getQuantities();
        Intrinsics.checkNotNullExpressionValue(quantities, "reader.quantityContainerCore.quantities");
        List radioIds  = quantities.getQuantityIdList();
        Intrinsics.checkNotNullExpressionValue(radioIds, "reader.quantityContainer…quantities.quantityIdList");
        this.radioIdList = radioIds;
        // Each integer key of the link-info store is turned into a LinkId through the link lookup,
        // so linkIds gets one entry per stored link.
        Iterable keys = this.reader.getRadioLinkInfos().keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "reader.radioLinkInfos.keys");
        Iterable keyIterable = keys;

        Collection linkIdCollection = (Collection) (new ArrayList(reader.getRadioLinkInfos().size()));

        Iterator keyIterator = keyIterable.iterator();

        while(keyIterator.hasNext()) {
            Integer key = (Integer) keyIterator.next();
            IdLookup linkStore = reader.getLinkLookup();
            Intrinsics.checkNotNullExpressionValue(key, "it");
            linkIdCollection.add(linkStore.get(key));
        }

        linkIds = linkIdCollection;
    }

    /**
     * Returns the links covered by one radio as a BitSet, keeping only bits whose level is at
     * least threshold. A null threshold keeps every bit, and a radio with no model or no bit set
     * yields an empty set. For example, with bits {2,5} and levels -70 and -90 at those indices, a
     * threshold of -80 leaves {2}.
     */
    private BitSet bitsAtOrAbove(final RadioId radioId, final Double threshold) {

        RadioLevelModel levels = levelsFor(radioId);
        BitSet radioBits;

        // The assignment inside the condition runs only when levels is non-null, so radioBits
        // falls back to an empty set in either missing case.
        if (levels == null || (radioBits = levels.getLinkBits()) == null) {
            radioBits = new BitSet(0);
        }
    
        if (threshold == null) {
            return radioBits;
        } else {
            // Drop the links whose level is below the threshold
            int nextBit = 0;
            // Walks the set bits with nextSetBit; an empty set ends the loop at once, so levels is
            // never read when it was null.
            while(true) {
                nextBit = radioBits.nextSetBit(nextBit);
                if(nextBit < 0) {
                    break;
                }
                if (levels.levelAtIndex(nextBit) < threshold) {
                    radioBits.clear(nextBit);
                }

                // Stepping past the current bit keeps nextSetBit from returning a bit that stayed
                // set a second time.
                nextBit++;
            }
        }

        return radioBits;

    }

    /**
     * Returns the level model for a radio, asking the reader only when the cache gives no non-null
     * entry; a null model from the reader is stored, but get returns null for it, so the reader is
     * asked again next time.
     */
    private RadioLevelModel levelsFor(final RadioId radioId) {

        LevelMap cache = this.radioLevelsByRadioId;
        Intrinsics.checkNotNullExpressionValue(cache, "_radioLevelsByRadioId");

        Map<RadioId, RadioLevelModel> cacheMap = (Map<RadioId, RadioLevelModel>)cache;

        // Levels are read from the reader once and then cached
        RadioLevelModel radioLevelModel = cacheMap.get(radioId);
        if (radioLevelModel == null) {

            radioLevelModel = reader.getLevels(radioId);
            cacheMap.put(radioId, radioLevelModel);
        }
        return radioLevelModel;

    }

    /**
     * Returns the level of radio rid at the link and offset of pos by delegating to the radio's
     * level model; useVirtualRadios is passed through unchanged.
     */
    public double levelAt(final EstimationInput pos, final RadioId rid, final boolean useVirtualRadios) {

        Intrinsics.checkNotNullParameter(pos, "pos");
        Intrinsics.checkNotNullParameter(rid, "rid");
        double level;

        RadioLevelModel levels = levelsFor(rid);
        if (levels != null) {
            LinkId linkId = pos.getLinkId();
            Intrinsics.checkNotNullExpressionValue(linkId, "pos.linkId");
            return levels.levelAt(linkId, pos.getOffset(), useVirtualRadios);
        }
        // Level reported for radios without a level model
        level = -150.0D;

        return level;
    }

    @Override
    public Collection<LinkId> getLinkIds() {
        return linkIds;
    }

    @Override
    public Collection<LinkId> linksForRadios(final Collection<? extends RadioId> radioIds, final Double threshold) {
        Intrinsics.checkNotNullParameter(radioIds, "radioIds");

        // Collects the union of every radio's link bits, sized by the building map's link count.
        BitSet linkBits = new BitSet(reader.getBuildingMap().getLinkCount());

        for (RadioId radioId : radioIds) {
            linkBits.or(bitsAtOrAbove(radioId, threshold));
        }

        List result;

        List linkIdList = new ArrayList(linkBits.cardinality());

        int i = 0;

        // Each set bit index is mapped back to a LinkId through the link lookup, giving ids in
        // ascending bit order with no duplicates even when several radios cover the same link.
        while(true) {
            i = linkBits.nextSetBit(i);
            if(i < 0) {
                result = linkIdList;
                break;
            }

            LinkId linkId = reader.getLinkLookup().get(i);
            linkIdList.add(linkId);

            i++;
        }

        return result;

    }

    /**
     * Computes levelAt for every candidate in order, then keeps only pairs whose level is strictly
     * greater than threshold, so unlike linksForRadios a level equal to the threshold is dropped.
     * For example, levels -60, -80 and -150 with threshold -80 keep only the first pair.
     */
    @Override
    public List<Pair<RadioId, Double>> radioLevelsAbove(final EstimationInput gridPoint, final List<? extends RadioId> radioIdCandidates, final double threshold, final boolean useVirtualRadios) {
        Intrinsics.checkNotNullParameter(gridPoint, "gridPoint");
        Intrinsics.checkNotNullParameter(radioIdCandidates, "radioIdCandidates");
        Iterable candidates = radioIdCandidates;
        Collection levelPairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(candidates, 10));

        for (Object item : candidates) {

            RadioId radioId = (RadioId)item;
            Double level = this.levelAt(gridPoint, radioId, useVirtualRadios);
            Pair pair = new Pair(radioId, level);
            levelPairs.add(pair);
        }

        Iterable pairs = (List)levelPairs;
        Collection aboveThreshold = (Collection) (new ArrayList());

        for (Object element : pairs) {

            if ((Double)((Pair)element).getSecond() > threshold) {
                aboveThreshold.add(element);
            }
        }

        return (List) (aboveThreshold);

    }

    @Override
    public boolean hasRadio(final RadioId radioId) {

        // A null id answers false without reaching the catalog.
        return radioId != null ? reader.getQuantityContainer().getQuantities().contains(radioId) : false;
    }

    @Override
    public double[] levelsAt(final EstimationInput gridPoint, final List<? extends RadioId> radioIds, final boolean useVirtualRadios) {

        Intrinsics.checkNotNullParameter(gridPoint, "gridPoint");
        Intrinsics.checkNotNullParameter(radioIds, "radioIds");

        // One slot per requested radio, filled in list order so levels[k] belongs to
        // radioIds.get(k); radios without a model get the same fixed value as in levelAt.
        double[] levels = new double[radioIds.size()];

        int i = 0;

        for (Object item : (Collection)radioIds) {
            int index = i++;
            RadioId rid = (RadioId)item;
            levels[index] = levelAt(gridPoint, rid, useVirtualRadios);
        }

        return levels;

    }

    @Override public RadioLink getLinkStatus(LinkId linkId) {
        Intrinsics.checkNotNullParameter(linkId, "linkId");
        throw new UnsupportedOperationException();
    }

    @Override
    public List<EstimationInput> gridPointsForLink(final LinkId linkId) {
        Intrinsics.checkNotNullParameter(linkId, "linkId");
        List gridPoints;

        // Link infos are keyed by the link's integer id; a link without an info yields an empty
        // list.
        RadioLinkInfo rlInfos = reader.getRadioLinkInfos().get(linkId.getId());

        if (rlInfos != null) {
            List pointList = new ArrayList(rlInfos.getPointCount());

            int i = 0;
            int pointCount = rlInfos.getPointCount();

            while(true) {
                if(i >= pointCount) {
                    gridPoints = pointList;
                    break;
                }

                // Points sit along the link at multiples of the info's spacing, starting from
                // offset zero; a point count of 3 and spacing 2 give offsets 0, 2 and 4.
                pointList.add(new EstimationInput(linkId, rlInfos.getSpacing() * i));

                i++;
            }
        } else {
            gridPoints = CollectionsKt.emptyList();
        }

        return gridPoints;
    }

    @Override
    public boolean hasNoLinks() {
        // True when MapUtils finds the reader's link-info store empty; isReady is its negation.
        return MapUtils.isEmpty(reader.getRadioLinkInfos());
    }

    @Override
    public boolean isReady() {
        return !hasNoLinks();
    }

    @Override
    public boolean hasConverged() {
        // hasAnyBeacon is checked first and short-circuits the Wi-Fi scan when a beacon exists.
        return hasAnyBeacon() || hasAnyWifi();
    }

    @Override
    public boolean hasAnyBeacon() {
        Iterable quantities = (Iterable) this.getQuantities();
        boolean found;
        // An empty collection skips the scan; otherwise the loop returns true at the first beacon
        // and falls through to false when none is found.
        if (!(quantities instanceof Collection) || !((Collection)quantities).isEmpty()) {
            Iterator iterator = quantities.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();

                RadioId radioId = (RadioId)element;

                if (radioId.isBeacon()) {
                    found = true;
                    return found;
                }
            }
        }

        found = false;
        return found;
    }

    @Override
    public boolean hasAnyWifi() {
        Iterable quantities = (Iterable)this.getQuantities();
        boolean found;
        // Same scan as hasAnyBeacon, stopping at the first Wi-Fi radio.
        if (!(quantities instanceof Collection) || !((Collection)quantities).isEmpty()) {
            Iterator iterator = quantities.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();

                RadioId radioId = (RadioId)element;

                if (radioId.isWifi()) {
                    found = true;
                    return found;
                }
            }
        }

        found = false;
        return found;
    }

    @Override
    public List<RadioId> radioIdsForLink(final LinkId linkId) {
        Intrinsics.checkNotNullParameter(linkId, "linkId");
        List radioIds;

        // Radio lists are looked up by the link's integer id; a missing entry becomes an empty
        // list rather than null.
        radioIds = (List<RadioId>) reader.getRadioIdLists().get(linkId.getId());
        if (radioIds == null) {
            radioIds = CollectionsKt.emptyList();
        }

        return radioIds;

    }

    @Override
    public List<RadioId> getRadioIds() {
        return radioIdList;
    }

    @Override
    public BeaconCatalog getQuantities() {
        // Read from the reader on every call, unlike radioIdList, which is fixed at construction.
        BeaconCatalog quantities = reader.getQuantityContainer().getQuantities();
        Intrinsics.checkNotNullExpressionValue(quantities, "reader.quantityContainerCore.quantities");
        return quantities;
    }

    /**
     * Calls each of the reader's store getters and discards the results, then runs levelsFor for
     * every radio id so the level cache is filled before queries.
     */
    public final void loadAll() {

        RadioMapReader mapReader = reader;

        mapReader.getRadioLinkInfos();
        mapReader.getBuildingMap();
        mapReader.getRadioIdLists();
        mapReader.getQuantityContainer();

        Iterator iterator = getRadioIds().iterator();

        while(iterator.hasNext()) {
            RadioId radioId = (RadioId)iterator.next();

            this.levelsFor(radioId);
        }

    }
}

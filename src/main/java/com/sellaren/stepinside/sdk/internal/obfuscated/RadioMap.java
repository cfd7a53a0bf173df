package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Collection;
import java.util.List;
import kotlin.Pair;

/**
 * The radio map of a sub-map, as the positioning engine and the estimators query it.
 */
public interface RadioMap {
    /**
     * Whether the map has a level model for this radio; false for null.
     */
    boolean hasRadio(RadioId radioId);

    /**
     * Whether the map has links to position on.
     */
    boolean isReady();

    /**
     * Whether the map has radios whose levels can be matched against scans.
     */
    boolean hasConverged();

    Collection<LinkId> getLinkIds();

    /**
     * The links where any of the radios reaches the threshold (all their links for a null one).
     */
    Collection<LinkId> linksForRadios(Collection<? extends RadioId> radioIds, Double threshold);

    List<Pair<RadioId, Double>> radioLevelsAbove(EstimationInput gridPoint, List<? extends RadioId> radioIdCandidates, double threshold, boolean useVirtualRadios);

    /**
     * The expected level of each radio at the grid point, in the radios' order.
     */
    double[] levelsAt(EstimationInput gridPoint, List<? extends RadioId> radioIds, boolean useVirtualRadios);

    RadioLink getLinkStatus(LinkId linkId);

    List<EstimationInput> gridPointsForLink(LinkId linkId);

    boolean hasNoLinks();

    boolean hasAnyBeacon();

    boolean hasAnyWifi();

    List<RadioId> radioIdsForLink(LinkId linkId);

    List<RadioId> getRadioIds();

    BeaconCatalog getQuantities();
}

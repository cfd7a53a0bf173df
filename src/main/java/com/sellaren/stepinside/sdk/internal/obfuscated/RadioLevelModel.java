package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.BitSet;

/**
 * One radio's expected levels over the links it reaches.
 */
public interface RadioLevelModel {
    /**
     * The ids of the links the radio has levels on. The caller may change the returned set.
     */
    BitSet getLinkBits();

    /**
     * The strongest level on the link with this id, or -150 when the radio has none there.
     */
    double levelAtIndex(int linkId);

    /**
     * The level at the offset (metres from the link's start), as RadioLink.getLevel reads it.
     */
    double levelAt(LinkId linkId, double offset, boolean interpolate);
}

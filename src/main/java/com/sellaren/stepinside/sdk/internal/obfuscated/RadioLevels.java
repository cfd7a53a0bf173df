package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.BitSet;
import java.util.Map;

/**
 * One radio's levels, read from its radio-levels entry on demand. A link's record starts at
 * the offset the index holds: int link id, short point count, then one big-endian short per
 * point in hundredths of a dB (as LevelArrays stores them).
 */
public final class RadioLevels implements RadioLevelModel {
    private static final double MINUSINFINITY = -150.0D;
    private static final double EPSILON = 1.0E-12D;

    private final byte[] bytes;
    private final RadioIndex index;
    private final BitSet linkBits;
    private final Map<Integer, RadioLinkInfo> linkInfos;

    public RadioLevels(byte[] bytes, RadioIndex index, BitSet linkBits, Map<Integer, RadioLinkInfo> linkInfos) {
        this.bytes = bytes;
        this.index = index;
        this.linkBits = linkBits;
        this.linkInfos = linkInfos;
    }

    /**
     * A copy, so that a caller clearing bits does not change this model.
     */
    @Override
    public BitSet getLinkBits() {
        return (BitSet) linkBits.clone();
    }

    @Override
    public double levelAtIndex(int linkId) {
        int offset = index.get(linkId);
        if (offset < 0) {
            return MINUSINFINITY;
        }
        double max = MINUSINFINITY;
        for (int i = 0, n = pointCount(offset); i < n; i++) {
            max = Math.max(max, level(offset, i));
        }
        return max;
    }

    /**
     * Clamps to the end levels and blends linearly in between, as RadioLink.getLevel does: past
     * either end of the link, or with no record, the level is -150. Without interpolate, a
     * segment with an end at or below -150 gives -150.
     */
    @Override
    public double levelAt(LinkId linkId, double offset, boolean interpolate) {
        int start = index.get(linkId.getId());
        RadioLinkInfo info = linkInfos.get(linkId.getId());
        if (start < 0 || info == null || info.getSpacing() <= 0.0D) {
            return MINUSINFINITY;
        }
        int n = pointCount(start);
        if (n == 0) {
            return MINUSINFINITY;
        }
        double span = info.getSpacing() * (n - 1);
        if (offset < -EPSILON || offset > span + EPSILON) {
            return MINUSINFINITY;
        }
        if (offset <= 0.0D) {
            return level(start, 0);
        }
        if (offset >= span) {
            return level(start, n - 1);
        }
        int i = (int) Math.floor(offset / info.getSpacing());
        double fraction = offset / info.getSpacing() - i;
        double lower = level(start, i);
        if (fraction <= 0.0D) {
            return lower;
        }
        double upper = level(start, i + 1);
        if (!interpolate && (lower <= MINUSINFINITY || upper <= MINUSINFINITY)) {
            return MINUSINFINITY;
        }
        return upper * fraction + (1.0D - fraction) * lower;
    }

    private int pointCount(int start) {
        return (short) (((bytes[start + 4] & 0xff) << 8) | (bytes[start + 5] & 0xff));
    }

    private double level(int start, int i) {
        int at = start + 6 + 2 * i;
        return (short) (((bytes[at] & 0xff) << 8) | (bytes[at + 1] & 0xff)) / 100.0D;
    }
}

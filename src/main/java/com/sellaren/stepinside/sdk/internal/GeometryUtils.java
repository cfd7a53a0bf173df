/*
 * Holds three stateless helpers. The first computes the distance between two public coordinates by
 * converting both with ModelConverters and passing them to GeoDistance. The second pairs
 * neighbouring list elements, which WayfindingApiImpl uses to turn path nodes into segments. The
 * third is a byte-wise XOR, which ModelConverters uses when reading customer ids.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoDistance;
import kotlin.Pair;
import kotlin.TuplesKt;
import com.sellaren.stepinside.sdk.internal.obfuscated.CollectionUtils;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility functions for locations, lists and byte arrays.
 */
public final class GeometryUtils {
    /**
     * Floor ids are converted as well, so a floor id whose text is not an integer makes
     * Integer.parseInt throw before any distance is computed.
     */
    public static final double distanceBetween(LocationCoordinates loc1, LocationCoordinates loc2) {
        Preconditions.checkNotNullParameter(loc1, "loc1");
        Preconditions.checkNotNullParameter(loc2, "loc2");
        return GeoDistance.distance(ModelConverters.toInternalCoordinates(loc1), ModelConverters.toInternalCoordinates(loc2));
    }

    /**
     * For [a, b, c] this returns [(a, b), (b, c)]. Each step pairs the previous element with the
     * current one and then moves previous forward. Lists of size 0 or 1 give an empty list.
     */
    public static final <T> List<Pair<T, T>> pairAdjacent(List<? extends T> list) {
        Preconditions.checkNotNullParameter(list, "$receiver");
        List result = new ArrayList();
        if (list.size() != 0 && list.size() != 1) {
            T previous = list.get(0);
            int lastIndex = list.size() - 1;
            if (1 <= lastIndex) {
                int i = 1;
                while (true) {
                    result.add(TuplesKt.to(previous, list.get(i)));
                    previous = list.get(i);
                    if (i == lastIndex) {
                        break;
                    }
                    i++;
                }
            }
        }
        return result;
    }

    public static final byte[] xorBytes(byte[] bytes, byte[] other) {
        Preconditions.checkNotNullParameter(bytes, "$receiver");
        Preconditions.checkNotNullParameter(other, "other");
        // The result is as long as the shorter array, and the extra bytes of the longer one are
        // dropped; for example, a 5-byte input and a 3-byte input give 3 bytes.
        int commonSize = Math.min(bytes.length, other.length);
        ArrayList<Byte> result = new ArrayList<>(commonSize);
        for (int i = 0; i < commonSize; i++) {
            result.add(Byte.valueOf((byte) (bytes[i] ^ other[i])));
        }
        return CollectionUtils.toByteArray(result);
    }
}

/*
 * Holds a set of beacon regions with value equality and a text form. The no-argument constructor
 * starts an empty insertion-ordered set. The list constructor sorts the regions and drops
 * duplicates through a TreeSet, which needs BeaconRegion to be comparable. fromString cuts the
 * bracketed part out of the text and passes it to BeaconRegion.Builder.parse.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RangedRegions implements JsonModel {
    private Set<BeaconRegion> beaconRegions;

    public RangedRegions() {
        this.beaconRegions = new LinkedHashSet<>();
    }

    public RangedRegions(List<BeaconRegion> beaconRegions) {
        // Elements that compare equal collapse to one; a null list makes the TreeSet constructor
        // throw NullPointerException.
        this.beaconRegions = new TreeSet<>(beaconRegions);
    }

    /**
     * Returns the live set, so changes made by callers alter this object and its hash code.
     */
    public Set<BeaconRegion> getBeaconRegions() {
        return this.beaconRegions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RangedRegions)) {
            return false;
        }
        RangedRegions other = (RangedRegions) obj;
        Set<BeaconRegion> regions = this.beaconRegions;
        Set<BeaconRegion> otherRegions = other.beaconRegions;
        if (regions != null) {
            // Set equality ignores order and set type, so a TreeSet and a LinkedHashSet with the
            // same elements are equal.
            return regions.equals(otherRegions);
        }
        return otherRegions == null;
    }

    @Override
    public int hashCode() {
        Set<BeaconRegion> regions = this.beaconRegions;
        if (regions != null) {
            return regions.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "RangedRegions{beaconIds=" + this.beaconRegions + '}';
    }

    /**
     * Reads the text that toString writes: the regions' JSON array between the first '[' and the
     * last ']'.
     */
    public static RangedRegions fromString(String text) {
        return new RangedRegions(regionsIn(text));
    }

    static List<BeaconRegion> regionsIn(String text) {
        int start = text.indexOf('[');
        int end = text.lastIndexOf(']');
        // Example: for "x[a]y", start is 1 and end is 3, so "[a]" is parsed. When there is no '[',
        // or the only ']' comes before it, the empty string is parsed instead.
        return new BeaconRegion.Builder().parse(start < 0 || end < start ? "" : text.substring(start, end + 1));
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RangedRegions implements JsonModel {
    private Set<BeaconRegion> beaconIds;

    public RangedRegions() {
        // Starts as an empty set in insertion order; the list constructor gives a sorted set
        // instead.
        this.beaconIds = new LinkedHashSet<>();
    }

    public RangedRegions(List<BeaconRegion> beaconIds) {
        // TreeSet sorts the regions and drops any that compareTo reports equal. Elements must be
        // Comparable, and a null list throws NullPointerException.
        this.beaconIds = new TreeSet<>(beaconIds);
    }

    /**
     * Returns the live set, so changes made through it alter equals and hashCode.
     */
    public Set<BeaconRegion> getBeaconRegions() {
        return this.beaconIds;
    }

    @Override
    public boolean equals(Object outOther) {
        if (this == outOther) {
            return true;
        }
        if (!(outOther instanceof RangedRegions)) {
            return false;
        }
        RangedRegions other = (RangedRegions) outOther;
        Set<BeaconRegion> ids = this.beaconIds;
        Set<BeaconRegion> otherIds = other.beaconIds;
        if (ids != null) {
            // Set.equals compares contents only, so a LinkedHashSet and a TreeSet holding the same
            // regions are equal.
            return ids.equals(otherIds);
        }
        return otherIds == null;
    }

    @Override
    public int hashCode() {
        Set<BeaconRegion> ids = this.beaconIds;
        if (ids != null) {
            return ids.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "RangedRegions{beaconIds=" + this.beaconIds + '}';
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
        return new BeaconRegion.Builder().parse(start < 0 || end < start ? "" : text.substring(start, end + 1));
    }
}

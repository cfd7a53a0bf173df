/*
 * Wraps a list of beacon regions in RangedRegions. fromString builds one from text via regionsIn,
 * and toString labels the list that getBeaconRegions returns.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * The beacon regions to monitor, held and written like RangedRegions.
 */
public class BeaconRegionHolder extends RangedRegions {
    public BeaconRegionHolder() {
        super();
    }

    public BeaconRegionHolder(List<BeaconRegion> beaconRegions) {
        super(beaconRegions);
    }

    public static BeaconRegionHolder fromString(String text) {
        return new BeaconRegionHolder(regionsIn(text));
    }

    @Override
    public String toString() {
        return "BeaconRegionHolder{beaconIds=" + getBeaconRegions() + '}';
    }
}

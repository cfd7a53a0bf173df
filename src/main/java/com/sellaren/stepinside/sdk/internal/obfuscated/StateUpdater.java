package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The radio measurement update that the navigation states run on each scan. updateInitial is
 * used while no location has been found yet.
 */
public interface StateUpdater {
    UpdateResult update(ScanSource scan, NavigationState state);

    UpdateResult updateInitial(ScanSource scan);
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Hears from a DataLoader on its handler's thread.
 */
public interface DataLoaderListener {
    void onZoneEntered(InternalGeoMessengerZone zone);

    void onZoneExited(InternalGeoMessengerZone zone);

    void onError(LoadError errorType);

    /** A sync with the server has finished and its zones are in use. */
    void onDataLoaded();
}

package com.sellaren.stepinside.sdk;

/**
 * Paths on the current map. A path is null when there is no map, no last location, an endpoint
 * without a floor, or no route.
 */
public interface WayfindingApi {
    /**
     * Finds a path from the last location to the given coordinates.
     */
    Path findPath(LocationCoordinates to) throws Exception;

    Path findPath(LocationCoordinates from, LocationCoordinates to) throws Exception;
}

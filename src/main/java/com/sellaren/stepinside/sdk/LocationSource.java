package com.sellaren.stepinside.sdk;

/**
 * Where a location comes from: {@link SellarenLocationSource} or {@link AndroidLocationSource}.
 * Both compare by value, so an equal source reported again counts as no change.
 */
public abstract class LocationSource {
}

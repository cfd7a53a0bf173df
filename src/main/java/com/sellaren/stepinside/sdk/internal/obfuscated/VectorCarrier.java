/*
 * Combines VectorLike with Sampled and adds no members of its own.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface VectorCarrier extends VectorLike, Sampled {


}

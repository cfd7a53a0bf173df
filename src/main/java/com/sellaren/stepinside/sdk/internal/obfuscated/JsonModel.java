/*
 * Marker interface with no members; it bounds the model type JsonMapper handles.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface JsonModel {
}

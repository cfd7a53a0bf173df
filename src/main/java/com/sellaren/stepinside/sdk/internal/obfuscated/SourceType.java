package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The kind of radio a measured id belongs to, as its Bssid tells. No code names a kind yet; they
 * come with the radio ids that report them.
 */
public enum SourceType {
}

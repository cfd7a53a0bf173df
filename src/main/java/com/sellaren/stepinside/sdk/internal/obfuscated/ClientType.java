package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * What kind of client reports to the servers.
 */
public enum ClientType {
    SDK
}

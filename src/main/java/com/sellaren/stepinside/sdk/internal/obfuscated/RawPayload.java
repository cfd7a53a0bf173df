/*
 * Base type for byte-backed payloads whose length is taken from getBytes.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public abstract class RawPayload {
    public abstract byte[] getBytes();

    /**
     * Calls getBytes on every use; nothing is cached.
     */
    public int getLength() {
        return getBytes().length;
    }
}

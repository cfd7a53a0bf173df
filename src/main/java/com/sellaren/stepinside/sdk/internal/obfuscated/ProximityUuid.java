package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * The 16-byte proximity UUID of an iBeacon-style frame, read big-endian.
 */
public final class ProximityUuid {
    private final UUID uuid;

    public ProximityUuid(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        this.uuid = new UUID(buffer.getLong(), buffer.getLong());
    }

    /**
     * Lower-case canonical form, e.g. "f7826da6-4fa2-4e98-8024-bc5b71e0893e".
     */
    @Override
    public String toString() {
        return uuid.toString();
    }
}

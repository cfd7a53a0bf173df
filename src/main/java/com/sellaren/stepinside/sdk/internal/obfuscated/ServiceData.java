package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A Service Data AD field (type 0x16): the 16-bit service UUID and the data after it.
 */
public final class ServiceData implements AdvertisementData {
    private final int serviceUuid;
    private final byte[] data;

    public ServiceData(int serviceUuid, byte[] data) {
        this.serviceUuid = serviceUuid;
        this.data = data;
    }

    public int getServiceUuid() {
        return serviceUuid;
    }

    @Override
    public String toString() {
        return String.format("ServiceData(%04x, %s)", serviceUuid, ByteFormatter.format(data));
    }
}

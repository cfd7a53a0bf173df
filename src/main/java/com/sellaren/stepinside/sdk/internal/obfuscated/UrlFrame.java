package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A URL frame: transmit power at 0 m and the expanded URL.
 */
public final class UrlFrame implements AdvertisementData {
    private final int txPower;
    private final String url;

    public UrlFrame(int txPower, String url) {
        this.txPower = txPower;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "UrlFrame(" + url + ", txPower=" + txPower + ")";
    }
}

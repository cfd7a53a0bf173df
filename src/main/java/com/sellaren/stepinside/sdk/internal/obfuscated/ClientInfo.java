package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Who is reporting: device (client) id, SDK version, device make, model, product and build
 * fingerprint, client type and platform.
 */
public final class ClientInfo {
    public final String clientId;
    public final SdkVersion sdkVersion;
    public final String manufacturer;
    public final String model;
    public final String product;
    public final String fingerprint;
    public final ClientType clientType;
    public final Platform platform;

    public ClientInfo(String clientId, SdkVersion sdkVersion, String manufacturer, String model, String product,
                      String fingerprint, ClientType clientType, Platform platform) {
        this.clientId = clientId;
        this.sdkVersion = sdkVersion;
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.fingerprint = fingerprint;
        this.clientType = clientType;
        this.platform = platform;
    }
}

/*
 * Mutable record of the session details attached to telemetry: map keys, customer id, device id
 * and SDK version. All four are non-null, checked by the main constructor and by every setter. The
 * mask constructor fills chosen fields with "<unknown>", so an instance can exist before the real
 * values are known and be filled in later through the setters.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SessionInfo {
    private List<String> mapKeys;
    private String customerId;
    private String deviceId;
    private String sdkVersion;

    public final List<String> getMapKeys() {
        return this.mapKeys;
    }

    public final void setCustomerId(String customerId) {
        Preconditions.checkParameterIsNotNull(customerId, "<set-?>");
        this.customerId = customerId;
    }

    public final void setMapKeys(List<String> mapKeys) {
        Preconditions.checkParameterIsNotNull(mapKeys, "<set-?>");
        this.mapKeys = mapKeys;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final void setDeviceId(String deviceId) {
        Preconditions.checkParameterIsNotNull(deviceId, "<set-?>");
        this.deviceId = deviceId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setSdkVersion(String sdkVersion) {
        Preconditions.checkParameterIsNotNull(sdkVersion, "<set-?>");
        this.sdkVersion = sdkVersion;
    }

    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    public SessionInfo(List<String> mapKeys, String customerId, String deviceId, String sdkVersion) {
        Preconditions.checkParameterIsNotNull(mapKeys, "mapKeys");
        Preconditions.checkParameterIsNotNull(customerId, "customerId");
        Preconditions.checkParameterIsNotNull(deviceId, "deviceId");
        Preconditions.checkParameterIsNotNull(sdkVersion, "sdkVersion");
        this.mapKeys = mapKeys;
        this.customerId = customerId;
        this.deviceId = deviceId;
        this.sdkVersion = sdkVersion;
    }

    // Values whose bit is set in the mask default to "<unknown>"
    public SessionInfo(List mapKeys, String customerId, String deviceId, String sdkVersion, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 select mapKeys, customerId, deviceId and sdkVersion; e.g. mask 6
        // keeps the given map keys and SDK version but sets both ids to "<unknown>". Nulls pass
        // only for masked fields, since the main constructor rejects the rest.
        this((mask & 1) != 0 ? CollectionUtils.singletonList("<unknown>") : mapKeys,
                (mask & 2) != 0 ? "<unknown>" : customerId,
                (mask & 4) != 0 ? "<unknown>" : deviceId,
                (mask & 8) != 0 ? "<unknown>" : sdkVersion);
    }

    public SessionInfo() {
        // Mask 15 sets all four bits, giving a one-element ["<unknown>"] key list and "<unknown>"
        // for every string.
        this(null, null, null, null, 15, null);
    }
}

/*
 * Holds a message's id, its content and an optional vendor specific content as immutable values.
 * Each getter returns its field unchanged, so an absent vendor content reaches callers as null and
 * must be checked there.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A message of a geo-messenger zone. The vendor specific content may be null.
 */
public final class InternalGeoMessengerMessage {
    private final String id;
    private final String content;
    private final String vendorSpecificContent;

    public InternalGeoMessengerMessage(String id, String content, String vendorSpecificContent) {
        this.id = id;
        this.content = content;
        this.vendorSpecificContent = vendorSpecificContent;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getVendorSpecificContent() {
        return vendorSpecificContent;
    }
}

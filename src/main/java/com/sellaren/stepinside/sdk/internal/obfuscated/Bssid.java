package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * A Wi-Fi access point's id: its MAC address (12 lower-case hex digits) together with the
 * frequency it was heard on, so one address on two bands counts as two radios.
 */
public class Bssid implements RadioId {
    protected final String address;
    private final int frequency;

    protected Bssid(String address, int frequency) {
        this.address = address;
        this.frequency = frequency;
    }

    public static Bssid withFrequency(Bssid bssid, int frequency) {
        return new Bssid(bssid.address, frequency);
    }

    /**
     * Reads the object that write produced and returns its address, or null when it has none.
     * Expects the reader on the object's START_OBJECT and leaves it on its END_OBJECT.
     */
    public static String read(JsonReader reader) throws IOException {
        String address = null;
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            String name = reader.currentName();
            reader.nextToken();
            if ("address".equals(name)) {
                address = reader.nextString();
            } else {
                reader.skipChildren();
            }
        }
        return address;
    }

    /**
     * Writes the address as a field of the current object.
     */
    public void write(JsonWriter writer) throws JsonWriteException, IOException {
        writer.writeField("address", address);
    }

    @Override
    public String getId() {
        return address;
    }

    @Override
    public boolean isWifi() {
        return true;
    }

    public SourceType getSourceType() {
        return SourceType.WIFI;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Bssid && ((Bssid) other).address.equals(address)
                && ((Bssid) other).frequency == frequency;
    }

    @Override
    public int hashCode() {
        return 31 * address.hashCode() + frequency;
    }

    @Override
    public String toString() {
        return address + " (" + frequency + " MHz)";
    }
}

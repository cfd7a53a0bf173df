/*
 * Splits a raw advertisement scan record into length-prefixed fields and turns each field into an
 * AdvertisementData. parseScanRecord walks the record and hands each field to decodeField.
 * decodeField tries a fixed chain of matchers in order. It falls back to UnknownAdvertisementData
 * when no matcher claims the field or the chosen decoder yields null. The two encrypted decoders
 * are built from the key map given at construction, and the other decoders are called statically.
 * Manufacturer-specific records go through Companion.decodeRecord, which branches on a two-byte
 * header into an IBeacon-style parse, a vendor service-data parse or the parsed record itself.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertisementDataParser {
    public static final Companion Companion = new Companion(null);
    /**
     * Both encrypted decoders receive the same keyStorage map, so they decode against the same
     * entries.
     */
    private final EncryptedIBeaconDecoder encryptedIBeaconDecoder;
    private final EncryptedUidDecoder encryptedUidDecoder;

    /**
     * Passes mask 1 to the bridge constructor, so the key map becomes a fresh empty HashMap.
     */
    public AdvertisementDataParser() {
        this(null, 1, null);
    }

    /**
     * Throws if keyStorage is null, before either decoder is created.
     */
    public AdvertisementDataParser(Map<Integer, ? extends Beacon> keyStorage) {
        Intrinsics.checkNotNullParameter(keyStorage, "keyStorage");
        this.encryptedIBeaconDecoder = new EncryptedIBeaconDecoder(keyStorage);
        this.encryptedUidDecoder = new EncryptedUidDecoder(keyStorage);
    }

    /**
     * Default-argument bridge: when the lowest bit of mask is set, the passed map is ignored and
     * an empty HashMap is used instead; otherwise the given map is used.
     */
    public AdvertisementDataParser(Map map, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new HashMap() : map);
    }

    /**
     * The first matcher that accepts the field wins. Flags is therefore tested first, and the
     * encrypted decoders are tried before the plain manufacturer and frame decoders. A null result
     * from any decoder, or no match at all, ends as UnknownAdvertisementData wrapping the field,
     * so this method never returns null.
     */
    private final AdvertisementData decodeField(byte[] field) {
        if (Flags.matches(field)) {
            Flags flags = Flags.fromBytes(field);
            Intrinsics.checkNotNullExpressionValue(flags, "Flags.fromBytes(data)");
            return flags;
        }
        AdvertisementData advertisementData;
        if (EncryptedUidDecoder.matches(field)) {
            advertisementData = this.encryptedUidDecoder.decode(field);
        } else if (EncryptedIBeaconDecoder.matches(field)) {
            advertisementData = this.encryptedIBeaconDecoder.decode(field);
        } else if (ManufacturerDecoder.Companion.matches(field)) {
            advertisementData = ManufacturerDecoder.Companion.decode(field);
        } else if (ManufacturerSpecificData.Companion.matches(field)) {
            // decodeRecord may return null, for example when the record fails to parse or the
            // vendor prefix is unknown; that null also becomes UnknownAdvertisementData below.
            advertisementData = Companion.decodeRecord(field);
        } else if (UidFrameDecoder.matches(field)) {
            advertisementData = UidFrameDecoder.decode(field);
        } else if (UrlFrameDecoder.matches(field)) {
            advertisementData = UrlFrameDecoder.decode(field);
        } else if (ServiceDataDecoder.matches(field)) {
            advertisementData = ServiceDataDecoder.decode(field);
        } else if (LocalNameDecoder.Companion.matches(field)) {
            advertisementData = LocalNameDecoder.Companion.decode(field);
        } else if (TxPowerLevelDecoder.Companion.matches(field)) {
            advertisementData = TxPowerLevelDecoder.Companion.decode(field);
        } else if (ServiceUuidsDecoder.Companion.matches(field)) {
            advertisementData = ServiceUuidsDecoder.Companion.decode(field);
        } else {
            advertisementData = null;
        }
        return advertisementData == null ? new UnknownAdvertisementData(field) : advertisementData;
    }

    /**
     * Returns one entry per complete field, in record order. Example: bytes [2, a, b, 0, 0] give
     * one field {a, b}. The zero length byte at index 3 then stops the walk, so trailing padding
     * is ignored.
     */
    public final List<AdvertisementData> parseScanRecord(byte[] scanRecord) {
        Intrinsics.checkNotNullParameter(scanRecord, "scanRecord");
        List<AdvertisementData> fields = new ArrayList<>();
        int i = 0;
        // Each field starts with a length byte covering the rest of the field
        while (i < scanRecord.length) {
            // The mask reads the length byte as unsigned, so bytes 0x80 to 0xFF mean 128 to 255
            // rather than negative lengths.
            int fieldLength = scanRecord[i] & 255;
            // A zero length ends parsing. The loop does not step past it and keep reading.
            if (fieldLength <= 0) {
                break;
            }
            int next = i + 1 + fieldLength;
            // A field whose declared length runs past the array end is skipped. next then exceeds
            // the array length, so the loop also ends. Example: length 10 at i=5 in a 12-byte
            // record gives next=16, which is more than 12.
            if (next <= scanRecord.length) {
                byte[] field = Arrays.copyOfRange(scanRecord, i + 1, next);
                Intrinsics.checkNotNullExpressionValue(field, "Arrays.copyOfRange(scanR\u2026+ 1, i + nextFieldOffset)");
                fields.add(decodeField(field));
            }
            i = next;
        }
        return fields;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The length test runs first, so data[0] and data[1] are only read when they exist. 23
         * bytes are needed: 2 prefix bytes plus the 21 bytes parseIBeacon reads (indexes 0 to 20
         * once the prefix is dropped). A shorter body or any other prefix becomes
         * AppleManufacturerSpecificData.
         */
        private final AdvertisementData decodeManufacturerData(byte[] data) {
            return data.length >= 23 && IBeaconData.isIBeaconPrefix(new byte[]{data[0], data[1]})
                    ? IBeaconData.parseIBeacon(Arrays.copyOfRange(data, 2, data.length))
                    : new AppleManufacturerSpecificData(data);
        }

        /**
         * The first byte selects the decoder and the remaining bytes are its payload.
         * VendorIBeaconDecoder is tried before VendorUidDecoder. An empty body, or a prefix
         * neither decoder accepts, gives null.
         */
        private final AdvertisementData decodeServiceData(byte[] data) {
            AdvertisementData decoded;
            if (data.length < 1) {
                return null;
            }
            byte prefix = data[0];
            byte[] payload = Arrays.copyOfRange(data, 1, data.length);
            if (VendorIBeaconDecoder.matches(prefix)) {
                decoded = VendorIBeaconDecoder.decode(payload);
            } else if (!VendorUidDecoder.matches(prefix)) {
                return null;
            } else {
                decoded = VendorUidDecoder.decode(payload);
            }
            return decoded;
        }

        /**
         * Compares only the first two bytes (76, then 0); any further header bytes are not
         * checked.
         */
        private final boolean isAppleData(byte[] data) {
            return data.length >= 2 && data[0] == 76 && data[1] == 0;
        }

        /**
         * Compares only the first two bytes against the signed values -68 and 1.
         */
        private final boolean isOtherVendorData(byte[] data) {
            return data.length >= 2 && data[0] == -68 && data[1] == 1;
        }

        /**
         * decodeField calls this once ManufacturerSpecificData.Companion.matches has accepted the
         * field. It then parses the whole field again through
         * ManufacturerSpecificData.Companion.parse.
         */
        public final AdvertisementData decodeRecord(byte[] data) {
            Intrinsics.checkNotNullParameter(data, "data");
            ManufacturerSpecificData parse = ManufacturerSpecificData.Companion.parse(data);
            // Null when ManufacturerSpecificData cannot parse the data.
            if (parse != null) {
                // Both header checks need at least two bytes. A header that matches neither
                // returns the parsed ManufacturerSpecificData itself.
                if (isAppleData(parse.getHeader())) {
                    return decodeManufacturerData(parse.getBody());
                }
                if (isOtherVendorData(parse.getHeader())) {
                    return decodeServiceData(parse.getBody());
                }
                return parse;
            }
            return null;
        }
    }
}

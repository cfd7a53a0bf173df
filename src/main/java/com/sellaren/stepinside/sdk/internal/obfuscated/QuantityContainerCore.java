package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The radios of a map archive (quantities.json): the catalog of radio ids, and for each radio
 * its short number in the binary entries, which also names its radio-levels entry.
 */
public final class QuantityContainerCore implements IdConverter {
    private final BeaconCatalog quantities = new BeaconCatalog();
    private final Map<BeaconUid, RadioId> radioIds = new HashMap<>();
    private final Map<RadioId, BeaconUid> uids = new HashMap<>();

    public BeaconCatalog getQuantities() {
        return quantities;
    }

    /**
     * The radio id for the archive's number, or null when quantities.json does not list it.
     */
    public RadioId getRadioId(BeaconUid uid) {
        return radioIds.get(uid);
    }

    /**
     * Null for a radio that quantities.json does not list.
     */
    public QuantityMap getQuantityMap(RadioId radioId) {
        BeaconUid uid = uids.get(radioId);
        return uid == null ? null : new QuantityMap(uid.getValue());
    }

    @Override
    public BeaconUid toBeaconUid(RadioId radioId) {
        return uids.get(radioId);
    }

    @Override
    public RadioId toRadioId(BeaconUid uid) {
        return getRadioId(uid);
    }

    /**
     * Reads {"quantities": [{"uid": 1, "id": "a0b1c2d3e401", "kept": false}, ...]}: uid is the
     * radio's number in the archive, id its radio id text (RadioId.fromString), kept is
     * optional. Other fields are skipped.
     */
    public static final class Builder {
        public QuantityContainerCore readObjectFromStream(InputStream in) throws IOException, ResponseException {
            QuantityContainerCore core = new QuantityContainerCore();
            JsonReader reader = new JsonParserFactory().createReader(in);
            reader.next();
            while (reader.next() != JsonToken.END_OBJECT) {
                String name = reader.nextName();
                reader.next();
                if (!"quantities".equals(name)) {
                    reader.skipChildren();
                    continue;
                }
                while (reader.next() != JsonToken.END_ARRAY) {
                    readQuantity(reader, core);
                }
            }
            return core;
        }

        private static void readQuantity(JsonReader reader, QuantityContainerCore core) throws IOException, ResponseException {
            Integer uid = null;
            String id = null;
            boolean kept = false;
            while (reader.next() != JsonToken.END_OBJECT) {
                String name = reader.nextName();
                reader.next();
                if ("uid".equals(name)) {
                    uid = reader.nextInt();
                } else if ("id".equals(name)) {
                    id = reader.getString();
                } else if ("kept".equals(name)) {
                    kept = reader.currentToken() == JsonToken.VALUE_TRUE;
                } else {
                    reader.skipChildren();
                }
            }
            if (uid == null) {
                throw new MissingFieldException("uid field is missing");
            }
            if (id == null) {
                throw new MissingFieldException("id field is missing");
            }
            RadioId radioId = core.quantities.getRadioId(id);
            if (kept) {
                core.quantities.getEntry(radioId).setState(BeaconEntry.State.KEPT);
            }
            BeaconUid beaconUid = new BeaconUid(uid);
            core.radioIds.put(beaconUid, radioId);
            core.uids.put(radioId, beaconUid);
        }
    }
}

/*
 * Holds the client, customer and map of one usage report and, through Writer, turns them into the
 * upload's JSON body; prepare() must run before each write, since sequenceId and timestamp stay 0
 * until it does.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The usage report that opens a device session: the client, the customer and the map in use.
 * Each upload attempt is stamped by prepare() with a new sequence id, which the reply must echo.
 */
public final class UsageInfo {
    private final ClientInfo clientInfo;
    private final UsedMapInfo mapInfo;
    private final String customerId;
    private long sequenceId;
    private long timestamp;

    public UsageInfo(ClientInfo clientInfo, UsedMapInfo mapInfo, String customerId) {
        this.clientInfo = clientInfo;
        this.mapInfo = mapInfo;
        this.customerId = customerId;
    }

    public void prepare() {
        // A fresh id for every attempt, so the id a reply echoes can be compared with
        // getSequenceId() to match it to the latest attempt.
        sequenceId = MathUtils.nextId();
        timestamp = System.currentTimeMillis();
    }

    public long getSequenceId() {
        return sequenceId;
    }

    public static final class Writer {
        public String write(UsageInfo usage) throws JSONException {
            ClientInfo client = usage.clientInfo;
            // sdkVersion, clientType and platform are sent as their String.valueOf text, not as
            // JSON numbers or objects.
            JSONObject json = new JSONObject()
                    .put("sequenceId", usage.sequenceId)
                    .put("timestamp", usage.timestamp)
                    .put("customerId", usage.customerId)
                    .put("clientId", client.clientId)
                    .put("sdkVersion", String.valueOf(client.sdkVersion))
                    .put("manufacturer", client.manufacturer)
                    .put("model", client.model)
                    .put("product", client.product)
                    .put("fingerprint", client.fingerprint)
                    .put("clientType", String.valueOf(client.clientType))
                    .put("platform", String.valueOf(client.platform));
            MapInfo map = usage.mapInfo.getMapInfo();
            // Without a map in use, mapId and mapVersionId are left out of the JSON rather than
            // sent as null.
            if (map != null) {
                json.put("mapId", map.getMapId()).put("mapVersionId", map.getMapVersionId());
            }
            return json.toString();
        }
    }
}

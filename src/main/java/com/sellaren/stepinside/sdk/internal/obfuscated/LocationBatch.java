/*
 * Groups one upload's locations under a device session id and a batch id; Writer turns the batch
 * into the request's JSON text.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Locations sent in one request, under the device session and an id of their own.
 */
public final class LocationBatch {
    private final String deviceSessionId;
    private final long batchId;
    private final List<LocationRecord> locations;

    public LocationBatch(String deviceSessionId, long batchId, List<LocationRecord> locations) {
        this.deviceSessionId = deviceSessionId;
        this.batchId = batchId;
        this.locations = locations;
    }

    public static final class Writer {
        public String write(LocationBatch batch) throws JSONException {
            JSONArray locations = new JSONArray();
            for (LocationRecord location : batch.locations) {
                // A record whose latitude or longitude is NaN or infinite makes toJson throw, and
                // the whole batch then fails to write.
                locations.put(location.toJson());
            }
            // org.json drops a key whose value is null, so a null deviceSessionId leaves the field
            // out.
            return new JSONObject()
                    .put("deviceSessionId", batch.deviceSessionId)
                    .put("batchId", batch.batchId)
                    .put("locations", locations)
                    .toString();
        }
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * The server's reply to a usage upload: the echoed sequence id, the device session id, and
 * whether and how often (seconds) locations and usage are to be reported.
 */
public final class UsageUploadResponse {
    private final long sequenceId;
    private final String deviceSessionId;
    private final boolean locationEnabled;
    private final int locationInterval;
    private final boolean usageEnabled;
    private final int usageInterval;

    private UsageUploadResponse(JSONObject json) throws JSONException {
        sequenceId = json.getLong("sequenceId");
        deviceSessionId = json.getString("deviceSessionId");
        locationEnabled = json.getBoolean("locationEnabled");
        locationInterval = json.getInt("locationInterval");
        usageEnabled = json.getBoolean("usageEnabled");
        usageInterval = json.getInt("usageInterval");
    }

    public long getSequenceId() {
        return sequenceId;
    }

    public String getDeviceSessionId() {
        return deviceSessionId;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public int getLocationInterval() {
        return locationInterval;
    }

    public boolean isUsageEnabled() {
        return usageEnabled;
    }

    public int getUsageInterval() {
        return usageInterval;
    }

    /** Reads the JSON reply; a missing field is a JSONException. */
    public static final class Reader {
        public UsageUploadResponse read(DataInputStream in) throws IOException, JSONException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return new UsageUploadResponse(new JSONObject(body.toString("UTF-8")));
        }
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One GELF 1.1 message: host, short and full message, timestamp (seconds), syslog level and
 * additional fields, which GELF writes with a leading underscore.
 */
public final class GelfMessage {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public GelfMessage(String host, String shortMessage, long timeMillis, int level) {
        fields.put("version", "1.1");
        fields.put("host", host);
        fields.put("short_message", shortMessage);
        fields.put("timestamp", timeMillis / 1000.0);
        fields.put("level", level);
    }

    public void setFullMessage(String fullMessage) {
        fields.put("full_message", fullMessage);
    }

    public void addField(String name, Object value) {
        fields.put("_" + name, value);
    }

    /**
     * @throws IllegalArgumentException if host or short message is empty, which GELF rejects
     */
    public String toJson() {
        if (isEmpty(fields.get("host")) || isEmpty(fields.get("short_message"))) {
            throw new IllegalArgumentException("GELF message needs host and short_message");
        }
        return new JSONObject(fields).toString();
    }

    private static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }
}

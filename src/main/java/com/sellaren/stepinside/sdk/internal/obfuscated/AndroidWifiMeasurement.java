/*
 * Holds one Wi-Fi reading (BSSID, SSID, capabilities, frequency, level and timestamp) together
 * with the log record time it belongs to, and presents it as a measurement item whose radio id is
 * the BSSID. The nested adapter turns a reading into JSON and back: readField fills its nullable
 * slots one field name at a time, reset checks that the required ones arrived, and build
 * constructs the reading. Equality and hashing cover all seven fields.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.net.wifi.ScanResult;
import com.fasterxml.jackson.core.JsonParseException;
import java.io.IOException;

public class AndroidWifiMeasurement implements JsonModel, MeasurementReadable {

    private Bssid bssid;
    private String ssid;
    private String capabilities;
    private int frequency;
    private int level;
    private Long timestamp;

    public AndroidWifiMeasurement(LogRecordTime logRecordTime, Bssid bssid, String ssid,
                                  String capabilities, int frequency, int level,
                                  Long timestamp) {
        super();
        this.logRecordTime = logRecordTime;
        // The stored BSSID is whatever Bssid.withFrequency returns for the given id and frequency,
        // not necessarily the argument itself; getRadioId and getSource both read this stored
        // value.
        this.bssid = Bssid.withFrequency(bssid, frequency);
        this.ssid = ssid;
        this.capabilities = capabilities;
        this.frequency = frequency;
        this.level = level;
        this.timestamp = timestamp;
    }

    /**
     * Wraps the BSSID text in a BssidFromString before delegating; the delegated constructor
     * declares no checked exception, so the ConversionException declared here can only come from
     * that wrapping.
     */
    public AndroidWifiMeasurement(LogRecordTime logRecordTime, String bssid, String ssid,
                                  String capabilities, int frequency, int level,
                                  Long timestamp) throws ConversionException {
        this(logRecordTime, new BssidFromString(bssid), ssid, capabilities, frequency,
                level, timestamp);
    }

    /**
     * Takes one entry of WifiManager's scan results; its timestamp is microseconds since boot.
     */
    public AndroidWifiMeasurement(LogRecordTime logRecordTime, ScanResult result) throws ConversionException {
        // Copies the scan result's public fields unchanged, including its raw timestamp.
        this(logRecordTime, result.BSSID, result.SSID, result.capabilities, result.frequency,
                result.level, result.timestamp);
    }

    /**
     * Returns the stored BSSID object as the radio id; getSource also takes its source type from
     * that object.
     */
    @Override
    public RadioId getRadioId() {
        return bssid;
    }

    /**
     * Widens the integer level to double with no other conversion.
     */
    @Override
    public double getLevel() {
        return level;
    }

    /**
     * Declared among the methods but set in the constructor like the other fields; it takes part
     * in equals, hashCode, toString and the JSON output.
     */
    private LogRecordTime logRecordTime;

    @Override
    public SourceType getSource() {
        return this.bssid.getSourceType();
    }

    /**
     * Every reading counts as valid; level, frequency and SSID are not checked.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Compares all seven fields and treats two nulls as equal; the exact class check means a
     * ScanResultMeasurement never equals a plain AndroidWifiMeasurement.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        AndroidWifiMeasurement other = (AndroidWifiMeasurement) obj;
        if (bssid == null) {
            if (other.bssid != null) return false;
        } else if (!bssid.equals(other.bssid)) return false;
        if (capabilities == null) {
            if (other.capabilities != null) return false;
        } else if (!capabilities.equals(other.capabilities)) return false;
        if (frequency != other.frequency) return false;
        if (level != other.level) return false;
        if (logRecordTime == null) {
            if (other.logRecordTime != null) return false;
        } else if (!logRecordTime.equals(other.logRecordTime)) return false;
        if (ssid == null) {
            if (other.ssid != null) return false;
        } else if (!ssid.equals(other.ssid)) return false;
        if (timestamp == null) {
            if (other.timestamp != null) return false;
        } else if (!timestamp.equals(other.timestamp)) return false;
        return true;
    }

    /**
     * Mixes the same seven fields as equals using the 31-multiplier scheme, with null counting as
     * 0, so equal readings hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bssid == null) ? 0 : bssid.hashCode());
        result = prime * result + ((capabilities == null) ? 0 : capabilities.hashCode());
        result = prime * result + frequency;
        result = prime * result + level;
        result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
        result = prime * result + ((ssid == null) ? 0 : ssid.hashCode());
        result = prime * result + ((timestamp == null) ? 0 : timestamp.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AndroidWifiMeasurement [logRecordTime=" + logRecordTime + ", bssid=" + bssid
                + ", ssid=" + ssid + ", capabilities=" + capabilities + ", frequency=" + frequency
                + ", level=" + level + ", timestamp=" + timestamp + "]";
    }

    /**
     * Collects field values by name while reading and later builds the reading; every slot starts
     * null so that reset can tell which names never appeared.
     */
    public static class WifiMeasurementAdapter extends JsonMapper {

        private String bssid = null;
        private String ssid = null;
        private String capabilities = null;
        private Integer frequency = null;
        private Integer level = null;
        private Long timestamp = null;
        private LogRecordTime logRecordTime = null;

        /**
         * Unboxes frequency and level, so both must have been read; logRecordTime and timestamp
         * are passed on as they are, null included.
         */
        public AndroidWifiMeasurement build() throws ConversionException {
            return new AndroidWifiMeasurement(logRecordTime,
                    bssid, ssid, capabilities, frequency.intValue(), level.intValue(),
                    timestamp);
        }

        @Override
        public void writeBody(JsonWriter jsonWriter, JsonModel jsonModel)
                throws JsonWriteException, IOException {
            write(jsonWriter, (com.sellaren.stepinside.sdk.internal.obfuscated.AndroidWifiMeasurement) jsonModel);
        }

        /**
         * Writes logRecordTime and bssid as nested objects, then the five plain fields; timestamp
         * is unboxed, so a reading with a null timestamp cannot be written.
         */
        public void write(JsonWriter jsonWriter, AndroidWifiMeasurement androidWifiMeasurement)
                throws JsonWriteException, IOException {
            jsonWriter.beginObject("logRecordTime");
            new LogRecordTimeAdapter().writeBody(jsonWriter, androidWifiMeasurement.logRecordTime);
            jsonWriter.endObject();
            jsonWriter.beginObject("bssid");
            androidWifiMeasurement.bssid.write(jsonWriter);
            jsonWriter.endObject();
            jsonWriter.writeField("ssid", androidWifiMeasurement.ssid);
            jsonWriter.writeField("capabilities", androidWifiMeasurement.capabilities);
            jsonWriter.writeField("frequency", androidWifiMeasurement.frequency);
            jsonWriter.writeField("level", androidWifiMeasurement.level);
            jsonWriter.writeField("timestamp", androidWifiMeasurement.timestamp.longValue());
        }

        /**
         * Stores the value for a known field name in its slot and returns true; an unknown name
         * returns false without reading anything here, leaving that token to the caller.
         */
        @Override
        public boolean readField(String name, JsonReader jsonReader)
                throws JsonParseException, IOException, ConversionException, ResponseException {
            if ("logRecordTime".equals(name)) {
                logRecordTime = new LogRecordTimeAdapter().readObject(jsonReader);
            } else if ("bssid".equals(name)) {
                bssid = com.sellaren.stepinside.sdk.internal.obfuscated.Bssid.read(jsonReader);
            } else if ("ssid".equals(name)) {
                ssid = jsonReader.nextString();
            } else if ("capabilities".equals(name)) {
                capabilities = jsonReader.nextString();
            } else if ("frequency".equals(name)) {
                frequency = jsonReader.nextInt();
            } else if ("level".equals(name)) {
                level = jsonReader.nextInt();
            } else if ("timestamp".equals(name)) {
                timestamp = jsonReader.nextLong();
            } else {
                return false;
            }
            return true;
        }

        /**
         * Only validates despite its name. It throws MissingFieldException for the first absent
         * field, checked in the order bssid, ssid, capabilities, frequency, level, timestamp;
         * logRecordTime is not required.
         */
        @Override
        public void reset() throws MissingFieldException {
            if (bssid == null) {
                throw new MissingFieldException("bssid field is missing");
            } else if (ssid == null) {
                throw new MissingFieldException("ssid field is missing");
            } else if (capabilities == null) {
                throw new MissingFieldException("capabilities field is missing");
            } else if (frequency == null) {
                throw new MissingFieldException("frequency field is missing");
            } else if (level == null) {
                throw new MissingFieldException("level field is missing");
            } else if (timestamp == null) {
                throw new MissingFieldException("timestamp field is missing");
            }
        }

        /**
         * Returns a fresh adapter, so each read starts with every slot null.
         */
        @Override
        public JsonMapper<com.sellaren.stepinside.sdk.internal.obfuscated.AndroidWifiMeasurement> createSerializer() {
            return new WifiMeasurementAdapter();
        }

        /**
         * Builds from the collected slots, so it fails with a NullPointerException if frequency or
         * level were never read.
         */
        @Override
        public JsonModel createEmpty() throws ConversionException {
            return build();
        }

    }

}

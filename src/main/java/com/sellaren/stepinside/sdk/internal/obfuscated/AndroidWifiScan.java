/*
 * Bundles the Wi-Fi readings of one scan with its log record time and serves them as a Wi-Fi scan
 * report of record type ANDROID_WIFI_SCAN. The nested adapter writes the time and then each
 * reading, handing every element to the reading's own adapter. It reads them back the same way
 * before reset checks both fields. The scan's timestamp is the nanosecond field of its log record
 * time.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AndroidWifiScan implements com.sellaren.stepinside.sdk.internal.obfuscated.ScanReport, com.sellaren.stepinside.sdk.internal.obfuscated.TypedRecord {

    /**
     * The record type tag that getType returns for every instance.
     */
    public final static RecordType TYPE = RecordType.ANDROID_WIFI_SCAN;

    /**
     * Keeps the caller's list without copying it, so later changes to that list show up in this
     * scan.
     */
    private final List<AndroidWifiMeasurement> wifiMeasurements;
    private LogRecordTime logRecordTime;

    public AndroidWifiScan(LogRecordTime logRecordTime, List<AndroidWifiMeasurement> wifiMeasurements) {
        super();
        this.wifiMeasurements = wifiMeasurements;
        this.logRecordTime = logRecordTime;
    }

    @Override
    public RecordType getType() {
        return TYPE;
    }

    @Override
    public void writeTo(JsonWriter jsonWriter) throws JsonWriteException, IOException {
        new AndroidWifiScan.AndroidWifiScanAdapter().write(jsonWriter, this);
    }

    @Override
    public com.sellaren.stepinside.sdk.internal.obfuscated.ScanType getScanType() {
        return com.sellaren.stepinside.sdk.internal.obfuscated.ScanType.WIFI;
    }

    /**
     * Always true, because getScanType returns WIFI unconditionally; for the same reason isBle is
     * always false.
     */
    @Override
    public boolean isWifi() {
        return this.getScanType().equals(com.sellaren.stepinside.sdk.internal.obfuscated.ScanType.WIFI);
    }

    @Override
    public boolean isBle() {
        return this.getScanType().equals(ScanType.BLE);
    }

    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }

    /**
     * Two scans are equal when their times are equal and their measurement lists are equal element
     * by element under List.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        com.sellaren.stepinside.sdk.internal.obfuscated.AndroidWifiScan other = (com.sellaren.stepinside.sdk.internal.obfuscated.AndroidWifiScan) obj;
        if (logRecordTime == null) {
            if (other.logRecordTime != null) return false;
        } else if (!logRecordTime.equals(other.logRecordTime)) return false;
        if (wifiMeasurements == null) {
            if (other.wifiMeasurements != null) return false;
        } else if (!wifiMeasurements.equals(other.wifiMeasurements)) return false;
        return true;
    }

    /**
     * Reads timestampNanos directly from the log record time.
     */
    @Override
    public long getTimestamp() {
        return logRecordTime.timestampNanos;
    }

    /**
     * Looks only at the readings; the time plays no part.
     */
    @Override
    public boolean isEmpty() {
        return this.wifiMeasurements.isEmpty();
    }

    /**
     * Returns a new ArrayList holding the same reading objects, typed as MeasurementItem; adding
     * to or removing from it leaves this scan's list alone.
     */
    @Override
    public List<MeasurementItem> getItems() {
        return new ArrayList<MeasurementItem>(wifiMeasurements);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
        result = prime * result + ((wifiMeasurements == null) ? 0 : wifiMeasurements.hashCode());
        return result;
    }

    /**
     * The copy's list is an unmodifiable view of this scan's list, not a separate list, so changes
     * made through the original list show in both. The time goes through LogRecordTime's own copy
     * constructor.
     */
    public ScanReport copy() {
        return new AndroidWifiScan(new LogRecordTime(logRecordTime), Collections.unmodifiableList(wifiMeasurements));
    }

    /**
     * Returns the internal list itself, unlike getItems.
     */
    public List<AndroidWifiMeasurement> getWifiMeasurements() {
        return wifiMeasurements;
    }

    @Override
    public String toString() {
        return "AndroidWifiScan [logRecordTime=" + logRecordTime + ", wifiMeasurements=" + wifiMeasurements + "]";
    }

    /**
     * Both slots start null; readField fills them, reset checks them and build makes the scan.
     */
    public static class AndroidWifiScanAdapter extends JsonMapper {

        private LogRecordTime logRecordTime = null;
        private List<AndroidWifiMeasurement> wifiMeasurements = null;

        public com.sellaren.stepinside.sdk.internal.obfuscated.AndroidWifiScan build() throws ConversionException {
            return new com.sellaren.stepinside.sdk.internal.obfuscated.AndroidWifiScan(logRecordTime, wifiMeasurements);
        }

        @Override
        public void writeBody(JsonWriter jsonWriter, JsonModel jsonModel)
                throws JsonWriteException, IOException {
            write(jsonWriter, (com.sellaren.stepinside.sdk.internal.obfuscated.AndroidWifiScan) jsonModel);
        }

        /**
         * Writes logRecordTime as a nested object, then wifiMeasurements as an array with one
         * object per reading in list order, using a fresh measurement adapter for each element.
         */
        public void write(JsonWriter jsonWriter, com.sellaren.stepinside.sdk.internal.obfuscated.AndroidWifiScan androidWifiScan)
                throws JsonWriteException, IOException {
            jsonWriter.beginObject("logRecordTime");
            new LogRecordTimeAdapter().writeBody(jsonWriter, androidWifiScan.logRecordTime);
            jsonWriter.endObject();
            jsonWriter.beginArray("wifiMeasurements");
            for (com.sellaren.stepinside.sdk.internal.obfuscated.AndroidWifiMeasurement wifiMeasurement : androidWifiScan.wifiMeasurements) {
                new AndroidWifiMeasurement.WifiMeasurementAdapter().writeObject(jsonWriter, wifiMeasurement);
            }
            jsonWriter.endArray();
        }

        /**
         * For wifiMeasurements it starts a new list and reads measurement objects until the next
         * peeked token is END_ARRAY, so an empty array still gives a non-null, empty list that
         * passes reset.
         */
        @Override
        public boolean readField(String name, JsonReader jsonReader) throws JsonParseException, IOException, ConversionException, ResponseException {
            if ("logRecordTime".equals(name)) {
                logRecordTime = new LogRecordTimeAdapter().readObject(jsonReader);
            } else if ("wifiMeasurements".equals(name)) {
                wifiMeasurements = new ArrayList<AndroidWifiMeasurement>();
                while (jsonReader.peek() != JsonToken.END_ARRAY) {
                    wifiMeasurements.add((AndroidWifiMeasurement) new AndroidWifiMeasurement.WifiMeasurementAdapter().readObject(jsonReader));
                }
            } else {
                return false;
            }
            return true;
        }

        /**
         * Throws for the first missing field, checking wifiMeasurements before logRecordTime; both
         * fields are required.
         */
        @Override
        public void reset() throws ConversionException, ResponseException {
            if (wifiMeasurements == null) {
                throw new MissingFieldException("wifiMeasurements field is missing");
            } else if (logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        /**
         * Returns a fresh adapter, so no slot values carry over between reads.
         */
        @Override
        public JsonMapper<com.sellaren.stepinside.sdk.internal.obfuscated.AndroidWifiScan> createSerializer() {
            return new AndroidWifiScan.AndroidWifiScanAdapter();
        }

        /**
         * Builds the scan from the collected slots as they are, null included.
         */
        @Override
        public JsonModel createEmpty() throws ConversionException {
            return build();
        }

    }

}

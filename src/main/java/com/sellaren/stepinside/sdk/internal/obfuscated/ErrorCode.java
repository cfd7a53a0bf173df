/*
 * Catalogue of loggable SDK events: each constant carries a numeric code, an EventLevel, a
 * reportable flag, a short message, a full-message format with placeholders for caller values, and
 * a message meant for users. Three constructors cover entries that give one, two or three
 * messages, and any message left out is copied from the short message. Every entry here supplies a
 * short message, so every getter returns non-null text. The fields are final and are read only
 * through the getters.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum ErrorCode {
    TEST__SIMPLE_INFO_EVENT(10000, EventLevel.INFO, true, "Test Info Event", "Test Event %s"),
    TEST__SIMPLE_DEBUG_EVENT(10001, EventLevel.DEBUG, true, "Test Debug Event", "Test Event %s"),
    TEST__SIMPLE_ERROR_EVENT(10002, EventLevel.ERROR, true, "Test Error Event", "Test Event %s"),

    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_MANAGER(10100, EventLevel.ERROR, true, "Error while loading location manager"),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_MANAGER__CLIENT_PROTOCOL_EXCEPTION(10101, EventLevel.ERROR, true, "Error while loading location manager (ClientProtocolException)"),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_MANAGER__IO_EXCEPTION(10102, EventLevel.ERROR, true, "Error while loading location manager (IOException)"),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_MANAGER__SL_INDOOR_LOCATION_EXCEPTION(10103, EventLevel.ERROR, true, "Error while loading location manager (SLIndoorLocationException)"),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_MANAGER__SL_INCOMPATIBLE_VERSION_EXCEPTION(10104, EventLevel.ERROR, true, "Error while loading location manager (SLIncompatibleVersionException)"),

    SL_INDOOR_LOCATION_MANAGER__MAP_FILE_IN_DB_BUT_NOT_IN_FILESYSTEM(10110, EventLevel.ERROR, true, "Map file found in DB but does not exist in filesystem", "Map file: <%S>", "Error while finding radio map file"),
    SL_INDOOR_LOCATION_MANAGER__MAP_FILE_NOT_IN_DB(10111, EventLevel.ERROR, true, "Map file not found in DB", "Map key: <%S>", "Error while finding radio map file"),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_READING_MAP_FILE(10112, EventLevel.ERROR, true, "Error while reading map file", "Map file: <%S>", "Error while reading radio map file"),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_SUBMAP(10113, EventLevel.ERROR, true, "Error while loading submap", "Map file: <%S>", "Error while loading radio map"),
    SL_INDOOR_LOCATION_MANAGER__MAP_FILE_NOT_SLR(10114, EventLevel.ERROR, true, "Map file exist but not a .slr file", "Map file: <%S>", "Error while loading radio map"),
    SL_INDOOR_LOCATION_MANAGER__UNKNOWN_EXCEPTION(10120, EventLevel.ERROR, true, "An unknown error occurred while loading radio map"),

    MAP_HANDLER__FAILED_TO_PREPROCESS_SLR(10200, EventLevel.ERROR, true, "Error while preprocessing SLR file", "SLR file: <%s>"),
    /**
     * This entry, the download failure after it and the two map-download entries are the only ones
     * marked not reportable; every other entry passes true.
     */
    MAP_HANDLER__NOT_CONNECTED_TO_NETWORK(10201, EventLevel.ERROR, false, "Not connected to network"),
    MAP_HANDLER__ERROR_WHILE_DOWNLOADING_MAP_FILE(10202, EventLevel.ERROR, false, "Error while downloading map file"),

    MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO(10500, EventLevel.ERROR, false, "Error while downloading radio map info"),
    MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFOS(10501, EventLevel.ERROR, false, "Error while downloading radio map infos"),

    /**
     * A full message format may take more than one value: this one has two placeholders, the SLR
     * file and then the binary file, in that order.
     */
    BUILDING_MAP_LOADER__FAILED_TO_READ_BINARY_RADIO_MAP(10300, EventLevel.ERROR, true, "Failed to read binary radio map", "SLR file: <%s>, Binary file: <%s>"),
    BUILDING_MAP_LOADER__FAILED_TO_CACHE_BINARY_RADIO_MAP(10301, EventLevel.ERROR, true, "Error while preprocessing SLR file", "SLR file: <%s>, Binary file: <%s>"),
    BUILDING_MAP_LOADER__FAILED_TO_LOAD_RADIO_MAP_FROM_SLR(10302, EventLevel.ERROR, true, "Loaded building map loaded from slr does not contain a radio map.", "SLR file: <%s>"),
    BUILDING_MAP_LOADER__ERROR_WHILE_LOADING_MAP_FILE(10303, EventLevel.ERROR, true, "Error while reading map file", "Map file: <%S>", "Error while reading radio map file"),

    ANDROID_BLE_MANAGER_CORE__NULLPOINTER_STOP_SCAN(10400, EventLevel.ERROR, true, "Caught NullPointerException in AndroidBleManagerCore.stopLeScan."),

    NAV_FILTER_POSITIONING_ENGINE__FAILED_TO_INITIALIZE_BUILDING_MAP(10500, EventLevel.ERROR, true, "Failed to initialize building map."),
    ;

    private final int code;
    private final EventLevel level;
    private final boolean isReportable;
    private final String shortMessage;
    /**
     * Pattern for the detailed text, holding %s or %S placeholders where the entry defines them;
     * entries built with the four-argument constructor have none, because their format is just the
     * short message, e.g. MAP_HANDLER__NOT_CONNECTED_TO_NETWORK gives "Not connected to network".
     */
    private final String fullMessageFormat;
    /**
     * Only the six-argument entries make this differ from the short message, e.g.
     * SL_INDOOR_LOCATION_MANAGER__MAP_FILE_NOT_IN_DB shows "Error while finding radio map file"
     * while its short message names the DB lookup.
     */
    private final String userVisibleMessage;

    ErrorCode(int code, EventLevel level, boolean isReportable, String shortMessage, String fullMessageFormat, String userVisibleMessage) {
        this.code = code;
        this.level = level;
        this.isReportable = isReportable;
        this.shortMessage = shortMessage;
        this.fullMessageFormat = fullMessageFormat;
        this.userVisibleMessage = userVisibleMessage;
    }

    // Messages that are left out default to the short message
    ErrorCode(int code, EventLevel level, boolean isReportable, String shortMessage) {
        this(code, level, isReportable, shortMessage, shortMessage, shortMessage);
    }

    /**
     * The five-argument form keeps the given format but reuses the short message for users, e.g.
     * MAP_HANDLER__FAILED_TO_PREPROCESS_SLR shows users "Error while preprocessing SLR file".
     */
    ErrorCode(int code, EventLevel level, boolean isReportable, String shortMessage, String fullMessageFormat) {
        this(code, level, isReportable, shortMessage, fullMessageFormat, shortMessage);
    }

    public int getCode() {
        return code;
    }

    public EventLevel getLevel() {
        return level;
    }

    public boolean isReportable() {
        return isReportable;
    }

    public String getShortMessage() {
        return shortMessage;
    }

    public String getFullMessageFormat() {
        return fullMessageFormat;
    }

    public String getUserVisibleMessage() {
        return userVisibleMessage;
    }


    /**
     * Severity attached to each entry; the test entries are the only ones using DEBUG and INFO,
     * and all others are ERROR.
     */
    public enum EventLevel {
        ERROR, DEBUG, INFO
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The typed id of a radio that a map knows: a beacon or a Wi-Fi access point.
 */
public interface RadioId {
    /**
     * The id's text, as a map names the radio.
     */
    default String getId() {
        return toString();
    }

    /**
     * Whether the radio is a Bluetooth beacon.
     */
    default boolean isBeacon() {
        return false;
    }

    /**
     * Whether the radio is a Wi-Fi access point.
     */
    default boolean isWifi() {
        return false;
    }

    /**
     * Whether a sighting keeps counting in later scan windows while it is younger than the
     * window's maximum age (the recently seen beacon time): beacons do, Wi-Fi access points not.
     */
    default boolean isTrackable() {
        return isBeacon();
    }

    /**
     * The kind of radio: Wi-Fi, an iBeacon or another beacon.
     */
    default RadioType getType() {
        return isWifi() ? RadioType.WIFI : getIBeaconId() != null ? RadioType.BLE_IBEACON : RadioType.BLE_OTHER;
    }

    /**
     * The iBeacon id this radio advertises, or null if it is no iBeacon.
     */
    default IBeaconId getIBeaconId() {
        return null;
    }

    /**
     * The radio id a map's text names: a Wi-Fi BSSID for six hex pairs, else a beacon's key
     * (e.g. "UUID:MAJOR:MINOR" for an iBeacon).
     */
    static RadioId fromString(String value) {
        try {
            return new BssidFromString(value);
        } catch (ConversionException notBssid) {
            return new BeaconKey(value);
        }
    }
}

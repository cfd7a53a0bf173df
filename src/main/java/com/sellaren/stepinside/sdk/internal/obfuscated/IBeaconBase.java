/*
 * Holds the four immutable values that identify and calibrate an iBeacon-style transmitter for its
 * subclasses: proximity UUID, major, minor and transmit power. Only the first three have getters,
 * and toString prints all four under the concrete subclass name.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * An iBeacon-style identity: proximity UUID, major and minor, plus the calibrated transmit power
 * (RSSI at 1 m, dBm).
 */
public abstract class IBeaconBase {
    private final ProximityUuid proximityUuid;
    private final int major;
    private final int minor;
    /**
     * No getter reads txPower in this class; only toString uses it.
     */
    private final int txPower;

    protected IBeaconBase(ProximityUuid proximityUuid, int major, int minor, int txPower) {
        this.proximityUuid = proximityUuid;
        this.major = major;
        this.minor = minor;
        this.txPower = txPower;
    }

    public ProximityUuid getProximityUuid() {
        return proximityUuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    @Override
    public String toString() {
        // getSimpleName takes the runtime subclass, so every subclass prints under its own name
        // without overriding toString.
        return getClass().getSimpleName() + "(uuid=" + proximityUuid + ", major=" + major + ", minor=" + minor + ", txPower=" + txPower + ")";
    }
}

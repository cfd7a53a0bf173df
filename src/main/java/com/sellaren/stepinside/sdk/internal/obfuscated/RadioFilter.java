package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the readings of the radio kinds that the settings' radio enable state leaves on: beacons
 * while Bluetooth is on, access points while a Wi-Fi band is on.
 */
public class RadioFilter {
    private final SdkContext context;

    public RadioFilter(SdkContext context) {
        this.context = context;
    }

    /**
     * The state is read on each call, so a settings change applies from the next scan on.
     */
    public List<MeasurementItem> filter(List<MeasurementItem> items, long timestamp) {
        RadioEnableState state = context.getRadioEnableState();
        List<MeasurementItem> kept = new ArrayList<>();
        for (MeasurementItem item : items) {
            RadioId id = item.getRadioId();
            if ((id.isBeacon() && !state.isBluetoothOn()) || (id.isWifi() && !state.isWifiEnabled())) {
                continue;
            }
            kept.add(item);
        }
        return kept;
    }
}

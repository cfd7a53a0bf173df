package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.BeaconV2ObservationDTO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports the beacons seen while a map is in use: each BLE scan's beacons are kept, the latest
 * sighting per beacon with its time and the floor of the current location, and stop() sends them
 * in one background upload to {bss}/api/v2/beacon-observations, together with the usage info of
 * the session (client, customer, map). Offline, or on a failed upload, they are dropped.
 */
public class BeaconObservationReporter {

    private final UsageInfo usageInfo;
    private final BoolStateSource connectivityChecker;
    private final PositioningSource positioningSource;
    private final Map<String, BeaconV2ObservationDTO> observations = new LinkedHashMap<>();

    public BeaconObservationReporter(UsageInfo usageInfo, WebLoggerSettings settings, BoolStateSource connectivityChecker,
                                     PositioningSource positioningSource) {
        this.usageInfo = usageInfo;
        this.connectivityChecker = connectivityChecker;
        this.positioningSource = positioningSource;
    }

    public synchronized void onBleScan(ScanSnapshot scan) {
        Coordinate3D location = positioningSource.getLocation();
        String floorId = location == null || location.getFloorId() == null ? null : location.getFloorId().toString();
        for (MeasurementItem item : scan.getItems()) {
            if (item.isValid()) {
                String beaconId = item.getRadioId().getId();
                BeaconV2ObservationDTO observation = new BeaconV2ObservationDTO();
                observation.setDataTime(System.currentTimeMillis());
                observation.setFloorId(floorId);
                observation.setSellarenBeaconId(beaconId);
                observations.remove(beaconId);
                observations.put(beaconId, observation);
            }
        }
    }

    public void stop() {
        final List<BeaconV2ObservationDTO> pending;
        synchronized (this) {
            pending = new ArrayList<>(observations.values());
            observations.clear();
        }
        if (pending.isEmpty() || !connectivityChecker.isEnabled()) {
            return;
        }
        new Thread(() -> send(pending), "BeaconObservation thread").start();
    }

    private void send(List<BeaconV2ObservationDTO> pending) {
        try {
            usageInfo.prepare();
            JSONObject report = new JSONObject(new UsageInfo.Writer().write(usageInfo));
            report.put("observations", new JSONArray(JsonMappers.defaultMapper().writeValueAsString(pending)));
            new BaseHttpClient(SdkConfig.getBssBaseUrl()).postJsonVoid("/api/v2/beacon-observations", report.toString());
        } catch (Exception e) {
            // Dropped: observations are a snapshot of this session only.
        }
    }
}

/*
 * Uploads a usage record to one endpoint and, once the server acknowledges it, sends buffered
 * location records to another in batches until told to stop. startUsageReporting must come first,
 * because only an acknowledged upload sets the device session id, the reporting intervals and the
 * pending flags that keep the location thread alive. The LocationService callbacks feed a shared
 * LocationStore that the sender thread drains. stopReporting clears that store and the flags so
 * the sender thread can wind down, then closes the session on the server if one was opened.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Reports usage info and location batches to remote endpoints. Each send runs on its own
 * background thread and retries every 10 seconds until it succeeds (usage info: or reporting is
 * stopped).
 */
public class LocationReporter implements LocationService {

    /**
     * Shared by the callback methods, which add records, and the sender thread, which peeks,
     * uploads and removes them; it also receives the intervals from the usage response.
     */
    private LocationStore locationStore;

    /**
     * Checked before every request; when it reports disabled, each send method returns false at
     * once and its thread sleeps and retries.
     */
    private final BoolStateSource connectivityChecker;

    /**
     * Set only from an acknowledged usage response; location batches and the end-location call
     * both need it, and stopReporting sends the end call only when it is non-null.
     */
    private String deviceSessionId = null;

    /**
     * Cleared by stopLocation when the server disables location reporting; step locations and
     * flushes are ignored from then on.
     */
    private boolean locationActive = true;

    /**
     * Cleared by stopUsage; while false, onLocationUpdate drops its updates.
     */
    private boolean usageActive = true;

    /**
     * Together with usagePending and the store's pending count, keeps LocationSender looping; set
     * on acknowledgment and cleared by stopLocation or stopReporting.
     */
    private volatile boolean locationPending = false;

    /**
     * Same role as locationPending for usage data; set on acknowledgment and cleared by stopUsage
     * or stopReporting.
     */
    private volatile boolean usagePending = false;

    /**
     * Set by stopReporting: the usage upload then stops retrying, and a late acknowledgment starts
     * no reporting.
     */
    private volatile boolean stopped = false;

    private UsageInfo usageInfo;

    public LocationReporter(UsageInfo usageInfo, WebLoggerSettings settingsBase, BoolStateSource connectivityProvider) {
        this.usageInfo = usageInfo;
        this.connectivityChecker = connectivityProvider;
        this.locationStore = new LocationStore(settingsBase);
    }

    /**
     * Sends UsageInfo record to sldb.
     *
     * @return true if the record was sent and acknowledged.
     */
    private boolean sendUsageInfo(UsageInfo usage) {

        // While offline neither prepare nor any request runs; the caller just sleeps and tries
        // again.
        if (!isConnected()) {
            return false;
        }

        usage.prepare();
        // The sequence id is read after prepare and kept so the response can be matched to this
        // upload.
        final long sequenceId = usage.getSequenceId();

        boolean success = false;
        try {
            // serialize
            UsageInfo.Writer usageWriter = new UsageInfo.Writer();
            String usageJson = usageWriter.write(usage);

            ApiRequest<UsageUploadResponse> request = new ApiRequest<UsageUploadResponse>(
                    getUploadUsageUrl(), "application/json;charset=utf-8", ApiRequest.HttpMethod.POST) {
                @Override
                public UsageUploadResponse parseResponse(InputStream inputStream)
                        throws IOException {
                    return parseUsageResponse(inputStream);
                }

                public UsageUploadResponse parseUsageResponse(InputStream inputStream)
                        throws IOException {
                    DataInputStream body = new DataInputStream(inputStream);
                    UsageUploadResponse result = null;
                    // A body that fails to parse yields null rather than an exception, which the
                    // caller treats as not acknowledged.
                    try {
                        UsageUploadResponse.Reader reader = new UsageUploadResponse.Reader();
                        result = reader.read(body);
                    } catch (Exception e) {
                    }
                    body.close();
                    return result;
                }

                @Override
                public UsageUploadResponse parseError(InputStream inputStream)
                        throws IOException {
                    return parseUsageError(inputStream);
                }

                public UsageUploadResponse parseUsageError(InputStream inputStream)
                        throws IOException {
                    // Error responses are not read; null makes the attempt count as failed.
                    return null;
                }
            };

            UsageUploadResponse usageResponse = request.execute(usageJson);

            // check if it was successful
            if (usageResponse != null) {
                // Only a response that echoes this upload's sequence id counts as an
                // acknowledgment; for example, sending id 7 and getting back 6 leaves success
                // false and the thread retries.
                if (sequenceId == usageResponse.getSequenceId()) {
                    success = true;
                }

                // After stopReporting an acknowledgment is still returned as success, which ends
                // the retry loop, but no session id, flags or sender thread are set up.
                if (success && !stopped) {
                    deviceSessionId = usageResponse.getDeviceSessionId();

                    // Each feature is either switched on with the server's interval or switched
                    // off, and switching off also discards what the store holds for it.
                    if (usageResponse.isLocationEnabled()) {
                        locationPending = true;
                        locationStore.setLocationInterval(usageResponse.getLocationInterval());
                    } else {
                        stopLocation();
                    }

                    if (usageResponse.isUsageEnabled()) {
                        usagePending = true;
                        locationStore.setUsageInterval(usageResponse.getUsageInterval());
                    } else {
                        stopUsage();
                    }

                    // if either still enabled, start sender thread.
                    if (locationActive || usageActive) {
                        new LocationSender(locationStore);
                    }
                }
            }
        } catch (Exception e) {
        }

        // Any exception from serialization or the request leaves success false.
        return success;

    }

    private boolean sendLocations(List<LocationRecord> locations) {
        // Without a session id from an acknowledged usage upload, no batch can be addressed;
        // returning false makes LocationSender sleep and retry.
        if (deviceSessionId == null) {
            return false;
        }

        if (!isConnected()) {
            return false;
        }

        // create batch.
        LocationBatch batch = new LocationBatch(deviceSessionId, MathUtils.nextId(), locations);

        // The batch above draws an id from MathUtils.nextId() on every call, retries of the same
        // records included.
        boolean success = false;
        try {
            // serialize
            LocationBatch.Writer locationWriter = new LocationBatch.Writer();
            String locationPayload = locationWriter.write(batch);

            ApiRequest<Boolean> request = new ApiRequest<Boolean>(getLocationUrl(),
                    "application/json;charset=utf-8", ApiRequest.HttpMethod.POST) {
                @Override
                public Boolean parseResponse(InputStream inputStream) throws IOException {
                    return parseSuccess(inputStream);
                }

                @Override
                public Boolean parseError(InputStream inputStream) throws IOException {
                    return parseFailure(inputStream);
                }

                public Boolean parseSuccess(InputStream inputStream) throws IOException {
                    return true;
                }

                public Boolean parseFailure(InputStream inputStream) throws IOException {
                    return false;
                }
            };

            // A null result from execute cannot unbox and throws inside the try, so it also ends
            // as false.
            success = request.execute(locationPayload);
        } catch (Exception e) {
        }

        return success;
    }

    private boolean isConnected() {
        return this.connectivityChecker.isEnabled();
    }

    private void stopLocation() {
        locationActive = false;
        locationPending = false;
        locationStore.clearLocations();
    }

    private void stopUsage() {
        usageActive = false;
        usagePending = false;
        locationStore.clearUsage();
    }

    private boolean sendEndLocation() {
        if (!isConnected()) {
            return false;
        }

        Boolean success = false;
        try {
            // The session id travels in the query string, and the POST carries no body.
            String requestString = getEndLocationUrl() + "?deviceSessionId=" + deviceSessionId;

            ApiRequest<Boolean> request = new ApiRequest<Boolean>(requestString,
                    "application/x-www-form-urlencoded", ApiRequest.HttpMethod.POST) {
                @Override
                public Boolean parseResponse(InputStream inputStream) throws IOException {
                    return parseSuccess(inputStream);
                }

                @Override
                public Boolean parseError(InputStream inputStream) throws IOException {
                    return parseFailure(inputStream);
                }

                public Boolean parseSuccess(InputStream inputStream) throws IOException {
                    return true;
                }

                public Boolean parseFailure(InputStream inputStream) throws IOException {
                    return false;
                }
            };

            success = request.execute();
        } catch (Exception e) {
        }

        // execute returns a Boolean object that may be null; it is turned into false so the
        // unboxing return cannot throw.
        if (success == null) {
            success = false;
        }

        return success;
    }


    /**
     * Usage uploads and the end-location call go to the sldb base URL, while location batches go
     * to the UAS base URL.
     */
    private static String getUploadUsageUrl() {
        return SdkConfig.getSldbBaseUrl() + "/uploadusageinfo";
    }

    private static String getLocationUrl() {
        return SdkConfig.getUasBaseUrl() + "/v1/api/device_data/location";
    }

    private static String getEndLocationUrl() {
        return SdkConfig.getSldbBaseUrl() + "/endlocation";
    }

    @Override
    public void flushLocations() {
        // Flushing is skipped once the server has disabled location reporting.
        if (!locationActive) {
            return;
        }
        locationStore.flush();
    }

    @Override
    public void onLocationUpdate(AndroidWifiScan scan, Coordinate3D coordinate3D, double latitude,
                                 double longitude, LocationStatus status, ActivityState activityState) {
        // Gated on usageActive, not locationActive: these scan-based updates are kept only while
        // usage reporting is enabled.
        if (!usageActive) {
            return;
        }

        locationStore
                .onLocationUpdate(scan, coordinate3D, latitude, longitude, status, activityState);
    }

    @Override
    public void onStepLocation(Coordinate3D coordinate3D, double latitude, double longitude,
                               LocationStatus status, NavFilterStatus navFilterStatus, ActivityState activityState) {
        // Step locations are kept only while location reporting is enabled.
        if (!locationActive) {
            return;
        }

        locationStore
                .onStepLocation(coordinate3D, latitude, longitude, status, navFilterStatus, activityState);
    }

    /**
     * Each call starts another usage sender thread, which ends on the first acknowledged upload or
     * once stopped is set.
     */
    @Override
    public void startUsageReporting() {
        // start UsageInfo sender thread
        new UsageInfoSender(usageInfo);
    }

    @Override
    public void stopReporting() {
        // stopped is set first so that an acknowledgment processed after this point sets nothing
        // up.
        stopped = true;
        // With both flags cleared, the LocationSender loop continues only while the store still
        // reports pending records.
        locationPending = false;
        usagePending = false;
        locationStore.clearAll();

        // if we had a session id, send endlocation.
        if (deviceSessionId != null) {
            // The end-location thread retries every 10 seconds, including while offline, and stops
            // only on success.
            new EndLocationSender();
        }
    }

    /**
     * Sends stored locations to SLDB.
     */
    private class LocationSender implements Runnable {

        /**
         * Shadows the outer field but holds the same store, since the outer one is passed in.
         */
        private LocationStore locationStore;

        public LocationSender(LocationStore store) {
            locationStore = store;
            // The constructor starts its own thread, so creating the object is what begins
            // sending.
            Thread runner = new Thread(this, "SendLocation Thread");
            runner.start();
        }

        @Override
        public void run() {
            // Equivalent to locationPending || usagePending || pendingCount() > 0, so with both
            // flags clear the thread keeps going until the store's pending count reaches zero.
            boolean more = (locationPending || usagePending || (!locationPending && !usagePending && locationStore
                    .pendingCount() > 0));
            while (more) {
                // get some locations.
                List<LocationRecord> locations = locationStore.peekLocations();

                // try to send to sldb
                boolean success = false;

                // An empty peek counts as a failed attempt, so while a flag keeps the loop alive
                // the thread polls the store every 10 seconds.
                if (locations.size() > 0) {
                    success = sendLocations(locations);
                }

                // On success exactly as many records as were peeked are removed; on failure
                // nothing is removed and the store is peeked again after the sleep.
                if (!success) {
                    try {
                        // Interrupts are ignored; the loop just re-evaluates its condition.
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                    }
                } else {
                    // remove from store.
                    locationStore.removeSent(locations.size());
                }
                more = (locationPending || usagePending || (!locationPending && !usagePending && locationStore
                        .pendingCount() > 0));
            }
        }

    }

    private class UsageInfoSender implements Runnable {

        private UsageInfo usageInfo;

        public UsageInfoSender(UsageInfo usageInfo) {
            this.usageInfo = usageInfo;
            Thread runner = new Thread(this, "UsageInfo thread");
            runner.start();
        }

        @Override
        public void run() {
            // try to send to sldb
            boolean success = false;
            // The loop never gives up on its own: it ends only when an upload is acknowledged or
            // reporting is stopped.
            while (!success && !stopped) {
                // While offline sendUsageInfo returns false straight away, so the loop becomes a
                // 10-second connectivity poll.
                success = sendUsageInfo(usageInfo);
                if (success) {
                    break;
                } else {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }

    }

    private class EndLocationSender implements Runnable {

        public EndLocationSender() {
            Thread runner = new Thread(this, "SendEndLocation Thread");
            runner.start();
        }

        @Override
        public void run() {
            boolean success = false;
            // There is no stopped check here, since stopReporting itself starts this thread.
            while (!success) {
                success = sendEndLocation();
                if (success) {
                    break;
                } else {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }

    }
}

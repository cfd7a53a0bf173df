/*
 * Error kinds covering map data loads, Bluetooth and Wi-Fi radio state, and zone data loads.
 */
package com.sellaren.stepinside.sdk;

/**
 * Errors reported to {@link StepInsideSdk.StatusListener}.
 */
public enum StepInsideSdkError {
    FailedToLoadMapData,
    FailedToLoadMapDataDueToNoInternetConnection,
    BLENotAvailable,
    BLENotEnabled,
    WiFiNotEnabled,
    FailedToLoadGeoMessengerData
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The scan and activity timing the motion tracker and the scan controllers read: per activity
 * level (high, low, sleep) a Wi-Fi scan interval and burst count and a beacon scan interval and
 * window, the foreground beacon window, the classification timer and the inactivity limits.
 */
public interface TrackerConfig {
    boolean isBeaconEnabled();

    long getScanWindowMillis();

    long getForegroundBeaconWindow();

    int getTimerIntervalSeconds();

    int getHighWifiIntervalSeconds();

    int getHighWifiBurstCount();

    int getHighBeaconIntervalSeconds();

    int getHighBeaconWindow();

    int getLowWifiIntervalSeconds();

    int getLowWifiBurstCount();

    int getLowBeaconIntervalSeconds();

    int getLowBeaconWindow();

    int getSleepWifiIntervalSeconds();

    int getSleepWifiBurstCount();

    int getSleepBeaconIntervalSeconds();

    int getSleepBeaconWindow();

    double getHighSampleAgeSeconds();

    double getHighLastSeenSeconds();

    double getLowSampleAgeSeconds();

    double getLowLastSeenSeconds();
}

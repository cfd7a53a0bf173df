/*
 * Keeps two strings, the device id and the last stored SDK version, in a private preferences file
 * reached through a lazily built singleton. Every write goes through apply, which updates the
 * in-memory copy at once and writes to disk in the background.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's SharedPreferences, one instance per process. The device id is a random UUID made on
 * first use and kept from then on.
 */
public final class SdkSharedPreferences implements SlSharedPreferences {

    private static final String PREFS_NAME = "stepinside_sdk";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_SDK_VERSION = "sdkVersion";

    private static SdkSharedPreferences instance;

    private final SharedPreferences preferences;

    private SdkSharedPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SdkSharedPreferences getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the process-wide
            // instance holds no shorter-lived activity or service context.
            instance = new SdkSharedPreferences(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public synchronized String getDeviceId() {
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    @Override
    public SdkVersion getSdkVersion() {
        // Null until setSdkVersion has stored a value; the stored text is the version's trimmed
        // text, parsed again here by SdkVersion.
        String version = preferences.getString(KEY_SDK_VERSION, null);
        return version != null ? new SdkVersion(version) : null;
    }

    @Override
    public void setSdkVersion(SdkVersion sdkVersion) {
        preferences.edit().putString(KEY_SDK_VERSION, sdkVersion.toString()).apply();
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide store of beacon message encryption keys; each map key pointer fetch refills it.
 * The keys are kept across restarts in SharedPreferences, encrypted by KeyStoreCipher with the
 * key pair of the Android key store; without a usable key store they stay in memory only.
 */
public final class BeaconMessageEncryption implements SbmKeyStore {

    private static BeaconMessageEncryption instance;

    private volatile List<BeaconEncryptionKey> encryptionKeyData = Collections.emptyList();

    private final Map<Integer, Beacon> beacons = new ConcurrentHashMap<>();

    private final Context context;

    private final SharedPreferences preferences;

    BeaconMessageEncryption(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("StepInsideSdkBeaconKeys", Context.MODE_PRIVATE);
        String wrappedKey = preferences.getString("wrappedKey", null);
        String payload = preferences.getString("payload", null);
        if (wrappedKey != null && payload != null) {
            try {
                String json = KeyStoreCipher.INSTANCE.decryptSecureJson(wrappedKey, payload,
                        KeyStoreCipher.INSTANCE.getOrCreateKeyEntry(context));
                putKeys(JsonMappers.defaultMapper().readValue(json, new TypeReference<List<BeaconEncryptionKey>>() {
                }));
            } catch (Exception e) {
                // Keys of another key pair or garbled: the next fetch stores new ones.
                preferences.edit().clear().apply();
            }
        }
    }

    public static synchronized BeaconMessageEncryption getInstance(Context context) {
        if (instance == null) {
            instance = new BeaconMessageEncryption(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void setEncryptionKeyData(List<BeaconEncryptionKey> encryptionKeyData) {
        putKeys(encryptionKeyData);
        try {
            EncryptedPayload encrypted = KeyStoreCipher.INSTANCE.encryptAndWrapKey(
                    JsonMappers.defaultMapper().writeValueAsString(encryptionKeyData),
                    KeyStoreCipher.INSTANCE.getOrCreateKeyEntry(context));
            preferences.edit().putString("wrappedKey", encrypted.getWrappedKey())
                    .putString("payload", encrypted.getPayload()).apply();
        } catch (Exception e) {
            preferences.edit().clear().apply();
        }
    }

    private void putKeys(List<BeaconEncryptionKey> encryptionKeyData) {
        this.encryptionKeyData = Collections.unmodifiableList(new ArrayList<>(encryptionKeyData));
        beacons.clear();
        for (BeaconEncryptionKey key : encryptionKeyData) {
            if (key.keyId != null && key.key != null) {
                beacons.put(key.keyId, new Beacon(Base64.decode(key.key, Base64.DEFAULT)));
            }
        }
    }

    /**
     * The keys by key id, as the beacon decoders read them. The map is live: each key fetch
     * refills it, so scanners built before a fetch see the new keys.
     */
    public Map<Integer, Beacon> getBeacons() {
        return beacons;
    }
}

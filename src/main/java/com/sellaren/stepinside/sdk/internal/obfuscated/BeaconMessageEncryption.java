package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The process-wide store of beacon message encryption keys; each map key pointer fetch refills it.
 */
public final class BeaconMessageEncryption implements SbmKeyStore {

    private static BeaconMessageEncryption instance;

    private volatile List<BeaconEncryptionKey> encryptionKeyData = Collections.emptyList();

    private BeaconMessageEncryption() {}

    public static synchronized BeaconMessageEncryption getInstance(Context context) {
        if (instance == null) {
            instance = new BeaconMessageEncryption();
        }
        return instance;
    }

    @Override
    public void setEncryptionKeyData(List<BeaconEncryptionKey> encryptionKeyData) {
        this.encryptionKeyData = Collections.unmodifiableList(new ArrayList<>(encryptionKeyData));
    }
}

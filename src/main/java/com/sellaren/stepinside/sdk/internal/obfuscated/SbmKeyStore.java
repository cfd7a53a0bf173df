package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * Holds the beacon message encryption keys of the maps in use.
 */
public interface SbmKeyStore {
    void setEncryptionKeyData(List<BeaconEncryptionKey> encryptionKeyData);
}

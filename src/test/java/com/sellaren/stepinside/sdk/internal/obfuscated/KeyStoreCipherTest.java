/*
 * Sends a JSON string through KeyStoreCipher.encryptAndWrapKey and back through decryptSecureJson.
 * It checks that a shortened payload or a different key pair fails to decrypt. It also checks that
 * BeaconMessageEncryption stores beacon keys in shared preferences without their base64 text, and
 * that a new instance reads them back. KeyStoreCipher.INSTANCE is shared by all tests. Each test
 * installs a key store before it runs, and the AndroidKeyStore provider is removed afterwards so
 * the next install starts empty.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.security.KeyStore;
import java.security.GeneralSecurityException;
import java.security.Security;
import java.util.Collections;
import java.util.Map;

import javax.crypto.IllegalBlockSizeException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AndroidKeyStoreStandIn;

/**
 * Hybrid encryption with the key pair of the Android key store (AndroidKeyStoreStandIn here), and
 * the beacon message keys kept with it.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyStoreCipherTest {
    /**
     * The field name keyId in this text shows whether the payload leaks the plain JSON.
     */
    private static final String JSON = "[{\"keyId\":7,\"key\":\"q83vEjRWeJA=\"}]";
    private final Context context = RuntimeEnvironment.getApplication();
    private final KeyStoreCipher cipher = KeyStoreCipher.INSTANCE;

    @Before
    public void emptyKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void removeKeyStore() {
        Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void wrappedPayloadDecryptsWithTheStoredKeyPair() throws Exception {
        // getOrCreateKeyEntry is called twice; decryption works only if the second call returns
        // the entry that the first one created.
        EncryptedPayload encrypted = cipher.encryptAndWrapKey(JSON, cipher.getOrCreateKeyEntry(context));

        assertFalse(encrypted.getPayload().contains("keyId"));
        assertEquals(JSON, cipher.decryptSecureJson(encrypted.getWrappedKey(), encrypted.getPayload(),
                cipher.getOrCreateKeyEntry(context)));
    }

    @Test
    public void anotherKeyPairOrAGarbledPayloadFails() throws Exception {
        KeyStore.Entry entry = cipher.getOrCreateKeyEntry(context);
        EncryptedPayload encrypted = cipher.encryptAndWrapKey(JSON, entry);

        // Dropping four characters leaves a ciphertext whose length is not a whole number of
        // blocks.
        assertThrows(IllegalBlockSizeException.class,
                () -> cipher.decryptSecureJson(encrypted.getWrappedKey(), encrypted.getPayload().substring(4), entry));
        // Installing again gives getOrCreateKeyEntry a store without the first entry, so it
        // creates a second key pair.
        AndroidKeyStoreStandIn.install();
        KeyStore.Entry other = cipher.getOrCreateKeyEntry(context);
        // Bad padding, or (with Conscrypt) a wrapped key larger than the other key's modulus.
        assertThrows(GeneralSecurityException.class,
                () -> cipher.decryptSecureJson(encrypted.getWrappedKey(), encrypted.getPayload(), other));
    }

    @Test
    public void beaconKeysOutliveARestartEncrypted() throws Exception {
        // Key id 7 is written through one instance and read through another, as after a restart.
        new BeaconMessageEncryption(context).setEncryptionKeyData(
                Collections.singletonList(new BeaconEncryptionKey(7, "AAECAwQFBgcICQoLDA0ODw==")));
        Map<String, ?> stored = context.getSharedPreferences("StepInsideSdkBeaconKeys", Context.MODE_PRIVATE).getAll();

        // The stored preferences must not hold the base64 key text, even without its padding.
        assertFalse(stored.toString().contains("AAECAwQFBgcICQoLDA0ODw"));
        // A new instance has to load key id 7 from the preferences and return its 16 raw bytes.
        assertArrayEquals(new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
                new BeaconMessageEncryption(context).getBeacons().get(7).getKey());
    }
}

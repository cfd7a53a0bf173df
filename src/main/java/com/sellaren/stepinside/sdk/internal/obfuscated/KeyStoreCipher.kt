/*
 * Encrypts a JSON string under a new AES key, wraps that key with the public half of an RSA pair
 * kept under one alias in the Android key store, and reverses both steps on decryption. Callers
 * get the entry from getOrCreateKeyEntry first and pass it to encryptAndWrapKey or
 * decryptSecureJson. Each payload has its own AES key, so a wrapped key opens only the payload it
 * was created with.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.annotation.SuppressLint
import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64

import java.io.IOException
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.util.Calendar
import java.util.Locale

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/**
 * Hybrid encryption: data is encrypted with a fresh AES key, which in turn is wrapped with an
 * RSA key pair kept in the Android key store.
 */
internal object KeyStoreCipher {
    /**
     * Used both as the KeyStore type and as the provider for the RSA generator, so the generated
     * pair is stored where getOrCreateKeyEntry later looks it up.
     */
    private const val keyStoreProvider = "AndroidKeyStore"
    /**
     * Changing this alias makes getOrCreateKeyEntry create a new pair, after which keys wrapped
     * under the old pair can no longer be unwrapped.
     */
    private const val keyAlias = "com.sellaren.stepinside.sdk.internal.lib.androidsdk"

    /**
     * The wrapped key is null when keyEntry is not a PrivateKeyEntry, yet the payload is still
     * produced. Base64.DEFAULT inserts line breaks, which Base64.decode accepts on the way back.
     */
    fun encryptAndWrapKey(json: String, keyEntry: KeyStore.Entry): EncryptedPayload {
        val aesResult = encryptJsonWithNewAesKey(json)
        val bytes = aesResult.bytes
        val key = aesResult.key
        val wrappedKey: String? = encryptWithPublicKeyEntry(key, keyEntry)
        val payload = Base64.encodeToString(bytes, Base64.DEFAULT)
        return EncryptedPayload(wrappedKey, payload)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        CertificateException::class,
        NoSuchAlgorithmException::class,
        IOException::class,
        NoSuchProviderException::class,
        UnrecoverableEntryException::class
    )
    /**
     * The pair is generated only when the alias is absent. Every call then returns the entry read
     * back from the store, so repeated calls yield the same pair.
     */
    fun getOrCreateKeyEntry(context: Context): KeyStore.Entry {
        val keyStore = KeyStore.getInstance(keyStoreProvider)
        // The key store must be loaded before any lookup; null means no input stream or password.
        keyStore.load(null)
        if (!keyStore.containsAlias(keyAlias)) {
            val generator = KeyPairGenerator.getInstance("RSA", keyStoreProvider)

            val start = Calendar.getInstance(Locale.ENGLISH)
            val end = Calendar.getInstance(Locale.ENGLISH)
            // Example: a pair created now is valid from this moment until the same moment one year
            // later.
            end.add(Calendar.YEAR, 1)

            val spec = KeyPairGeneratorSpec.Builder(context)
                .setAlias(keyAlias) // The subject used for the self-signed certificate of the generated pair
                .setSubject(X500Principal("CN=Duke")) // The serial number used for the self-signed certificate of the
                // generated pair
                .setSerialNumber(BigInteger.ONE)
                // The date range of the validity of the generated pair
                .setStartDate(start.time)
                .setEndDate(end.time)
                .build()
            generator.initialize(spec)
            // The provider stores the new pair under keyAlias, so the returned KeyPair is not
            // needed.
            generator.generateKeyPair()
        }
        return keyStore.getEntry(keyAlias, null)
    }

    @Throws(
        NoSuchAlgorithmException::class,
        IOException::class,
        IllegalBlockSizeException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        NoSuchPaddingException::class
    )
    /**
     * Takes the two halves of an EncryptedPayload: it unwraps the AES key with the RSA private
     * key, then decrypts the payload. A non-PrivateKeyEntry makes the unwrap return null and the
     * !! throw NullPointerException.
     */
    fun decryptSecureJson(
        rsaEncryptedAesSecureKey: String,
        aesEncryptedJsonString: String, keyEntry: KeyStore.Entry
    ): String {
        val decryptedKey = decryptWithPrivateKeyEntry(
            rsaEncryptedAesSecureKey,
            keyEntry
        )
        return decryptAesJson(aesEncryptedJsonString, decryptedKey!!)
    }

    @Throws(
        NoSuchAlgorithmException::class,
        IOException::class,
        IllegalBlockSizeException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        NoSuchPaddingException::class
    )
    /**
     * Encrypts with the public key from the entry's certificate and returns the result as Base64
     * text. Base64 output is ASCII, so the UTF-8 conversion loses nothing.
     */
    private fun encryptWithPublicKeyEntry(
        bytes: ByteArray,
        entry: KeyStore.Entry
    ): String? {
        if (entry is KeyStore.PrivateKeyEntry) {
            val publicKey = entry.certificate.publicKey
            return Base64.encode(
                encryptRsa(
                    publicKey,
                    bytes
                ), Base64.DEFAULT
            )
                .toString(Charsets.UTF_8)
        }
        return null
    }

    @Throws(
        NoSuchAlgorithmException::class,
        IOException::class,
        IllegalBlockSizeException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        NoSuchPaddingException::class
    )
    /**
     * Reverses encryptWithPublicKeyEntry: it Base64-decodes the text, then RSA-decrypts it to the
     * raw AES key bytes.
     */
    private fun decryptWithPrivateKeyEntry(
        value: String,
        entry: KeyStore.Entry
    ): ByteArray? {
        if (entry is KeyStore.PrivateKeyEntry) {
            val privateKey: PrivateKey = entry.privateKey
            val data = value.toByteArray(StandardCharsets.UTF_8)
            val decoded = Base64.decode(data, Base64.DEFAULT)
            return decryptRsa(privateKey, decoded)
        }
        return null
    }

    /**
     * Returns the AES encrypted JSON as byte array and the used randomly generated 128bit long AES key as byte array
     */
    @SuppressLint("GetInstance")
    fun encryptJsonWithNewAesKey(json: String): AesEncryptionResult {
        val aesKeyGenerator = KeyGenerator.getInstance("AES")
        aesKeyGenerator.init(128)
        val aesSecureKey: SecretKey = aesKeyGenerator.generateKey()
        // decryptAesJson must use the same "AES" transformation string so the provider's default
        // mode and padding match on both sides.
        val aesCipher = Cipher.getInstance("AES")
        aesCipher.init(Cipher.ENCRYPT_MODE, aesSecureKey)
        val byteCipherText = aesCipher.doFinal(
            json
                .toByteArray(Charsets.UTF_8)
        )
        // The raw 16-byte key is what gets RSA-wrapped. It fits well under the PKCS#1 v1.5 limit
        // of modulus length minus 11 bytes.
        val key = aesSecureKey.encoded
        return AesEncryptionResult(byteCipherText, key)
    }

    @SuppressLint("GetInstance")
    fun decryptAesJson(jsonEncrypted: String, decryptedKey: ByteArray): String {
        // A 16-byte array yields an AES-128 key, matching encryptJsonWithNewAesKey.
        val originalKey: SecretKey = SecretKeySpec(
            decryptedKey, 0, decryptedKey.size, "AES"
        )
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, originalKey)
        val bytes = Base64.decode(jsonEncrypted, Base64.DEFAULT)
        val plainTextBytes = cipher.doFinal(bytes)
        return String(plainTextBytes, Charsets.UTF_8)
    }

    @Throws(
        NoSuchPaddingException::class,
        NoSuchAlgorithmException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    private fun encryptRsa(
        key: PublicKey,
        bytes: ByteArray
    ): ByteArray {
        // Must match the transformation in decryptRsa, or unwrapping fails.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher.doFinal(bytes)
    }

    @Throws(
        NoSuchPaddingException::class,
        NoSuchAlgorithmException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    private fun decryptRsa(key: PrivateKey, bytes: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        return cipher.doFinal(bytes)
    }
}

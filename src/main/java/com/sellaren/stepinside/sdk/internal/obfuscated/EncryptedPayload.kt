package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Text encrypted by KeyStoreCipher: the AES key wrapped with the key store's RSA key (Base64;
 * null when the key store entry holds no key pair) and the AES encrypted text (Base64).
 */
data class EncryptedPayload(val wrappedKey: String?, val payload: String)

package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * AES encrypted bytes and the AES key that encrypted them.
 */
class AesEncryptionResult(val bytes: ByteArray, val key: ByteArray)

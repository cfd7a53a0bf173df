package com.sellaren.stepinside.sdk.internal.obfuscated

import com.google.gson.JsonObject

/**
 * The server's motion, Wi-Fi and radio settings objects that UrlAlias entries read from. They
 * start empty.
 */
class ServerSettings {
    private val motion = JsonObject()
    private val wifi = JsonObject()
    private val radio = JsonObject()

    fun motionSettings(): JsonObject = motion

    fun wifiSettings(): JsonObject = wifi

    fun radioSettings(): JsonObject = radio

    companion object {
        @JvmField
        val instance = ServerSettings()
    }
}

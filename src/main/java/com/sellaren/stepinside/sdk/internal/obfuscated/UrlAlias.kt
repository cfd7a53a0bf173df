package com.sellaren.stepinside.sdk.internal.obfuscated

import com.google.gson.JsonObject

/**
 * A setting's name in one of the server's settings objects, with the function that reads the
 * setting's value from that object (null when the object lacks it).
 */
class UrlAlias<T>(val serverKey: String, val source: JsonObject, val reader: (JsonObject) -> T?)

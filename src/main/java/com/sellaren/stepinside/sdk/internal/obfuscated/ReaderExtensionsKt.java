package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderExtensionsKt {
    /**
     * Reads the JSON object as a flat map (JsonStreamReader.readMap) and hands it to the factory. IOException from reading
     * propagates.
     */
    public static final SdkSettings wrapReader(SdkSettings.SettingsFactory settingsFactory, JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(settingsFactory, "$receiver");
        Intrinsics.checkParameterIsNotNull(jsonReader, "jp");
        return settingsFactory.fromMap(JsonStreamReader.readMap(jsonReader));
    }

    /**
     * Same as wrapReader, using the shared SettingsFactory.INSTANCE.
     */
    public static final SdkSettings wrapReaderDefault(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "jp");
        return wrapReader(SdkSettings.SettingsFactory.INSTANCE, jsonReader);
    }
}

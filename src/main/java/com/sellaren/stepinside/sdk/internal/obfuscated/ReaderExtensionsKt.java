package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderExtensionsKt {
    /**
     * Passes whatever JsonReaderUtils.readValue returns to the factory. IOException from reading
     * propagates.
     */
    public static final SdkSettings wrapReader(SdkSettings.SettingsFactory settingsFactory, JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(settingsFactory, "$receiver");
        Intrinsics.checkParameterIsNotNull(jsonReader, "jp");
        return settingsFactory.create(JsonReaderUtils.readValue(jsonReader));
    }

    /**
     * Same as wrapReader, using the shared SettingsFactory.INSTANCE.
     */
    public static final SdkSettings wrapReaderDefault(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "jp");
        SdkSettings.SettingsFactory settingsFactory = SdkSettings.SettingsFactory.INSTANCE;
        return wrapReader(settingsFactory, jsonReader);
    }
}

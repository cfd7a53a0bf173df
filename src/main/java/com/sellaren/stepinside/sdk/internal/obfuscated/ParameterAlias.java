package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a legacy setting name with a handler that turns its string value into T. The name and
 * handler must be non-null, but sinceVersion may be null.
 */
public final class ParameterAlias<T> {
    private final String legacySettingName;
    private final SdkVersion sinceVersion;
    private final Function1<String, T> handler;

    public final String getLegacySettingName() {
        return this.legacySettingName;
    }

    public final SdkVersion getSinceVersion() {
        return this.sinceVersion;
    }

    public final Function1<String, T> getHandler() {
        return this.handler;
    }

    public ParameterAlias(String legacySettingName, SdkVersion sinceVersion, Function1<? super String, ? extends T> handler) {
        Preconditions.checkParameterIsNotNull(legacySettingName, "legacySettingName");
        Preconditions.checkParameterIsNotNull(handler, "handler");
        this.legacySettingName = legacySettingName;
        this.sinceVersion = sinceVersion;
        // The narrowing cast holds because the handler only takes a String in and gives a T out.
        this.handler = (Function1<String, T>) handler;
    }

    public ParameterAlias(String legacySettingName, Function1<? super String, ? extends T> handler) {
        // This form leaves sinceVersion null.
        this(legacySettingName, (SdkVersion) null, handler);
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

final class RadioResidualMethodAndroidTrimmedParse extends Lambda implements Function1<String, RadioResidualMethod> {
    public static final RadioResidualMethodAndroidTrimmedParse INSTANCE = new RadioResidualMethodAndroidTrimmedParse();

    RadioResidualMethodAndroidTrimmedParse() {
        super(1);
    }

    @Override
    public final RadioResidualMethod invoke(String str) {
        Preconditions.checkNotNullParameter(str, "");
        return RadioResidualMethod.parse(StringUtils.trim(str, new char[0]));
    }
}

/*
 * Writes radioEnableState values: the argument is checked, serialized with toJson, and the
 * resulting text passes a second not-null check before it is returned.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RadioEnableStateToText extends Lambda<String> implements Function1<RadioEnableState, String> {
    public static final RadioEnableStateToText INSTANCE = new RadioEnableStateToText();

    RadioEnableStateToText() {
        super(1);
    }

    @Override
    public final String invoke(RadioEnableState radioEnableState) {
        Preconditions.checkNotNullParameter(radioEnableState, "");
        String json = radioEnableState.toJson();
        Preconditions.checkNotNullExpressionValue(json, "it.writeObjectToString()");
        return json;
    }
}

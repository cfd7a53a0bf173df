/*
 * Internal interface extending StepInsideSdk and adding no members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.StepInsideSdk;

public interface InternalSdk extends StepInsideSdk {
}

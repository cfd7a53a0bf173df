/*
 * Joins StepInsideSdkHandle with InternalSdk and adds no members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.StepInsideSdkHandle;

public interface InternalSdkHandle extends StepInsideSdkHandle, InternalSdk {
}

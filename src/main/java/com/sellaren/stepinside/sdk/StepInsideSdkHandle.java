package com.sellaren.stepinside.sdk;

/**
 * Handed to {@link StepInsideSdkManager.AttachCallback#onAttached}. It stays usable until it is
 * detached.
 */
public interface StepInsideSdkHandle extends StepInsideSdk {
    void detach();
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Interface for disposable objects.<br>
 * {@link Disposable#dispose()} should be used to release any resources.
 */
public interface Disposable {

    /**
     * Should be called to release any resources held by object
     */
    void dispose();

}

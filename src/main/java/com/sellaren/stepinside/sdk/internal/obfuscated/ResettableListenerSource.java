/*
 * Positioner that holds one disposable listener and can drop it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface ResettableListenerSource extends Positioner {
    void setListener(Disposable listener);

    void reset();
}

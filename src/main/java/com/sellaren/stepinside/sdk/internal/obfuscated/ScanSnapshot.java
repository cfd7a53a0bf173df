package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A scan source whose state can be captured separately through copy.
 */
public interface ScanSnapshot extends ScanSource {

    /**
     * @return a copy of this
     */
    public ScanSnapshot copy();

}

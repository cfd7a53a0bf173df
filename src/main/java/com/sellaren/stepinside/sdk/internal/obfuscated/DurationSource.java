package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface DurationSource extends Located {

    /**
     * A Located item with a duration in seconds, held as a double.
     */
    double getSeconds();

}

package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A log record that names its kind.
 */
public interface TypedRecord {
    RecordType getType();
}

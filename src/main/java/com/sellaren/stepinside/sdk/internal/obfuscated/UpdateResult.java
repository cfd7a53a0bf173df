package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The outcome of one radio measurement update: its type and whether it succeeded.
 */
public class UpdateResult {
    private final UpdateType type;
    private final boolean successful;

    public UpdateResult(UpdateType type, boolean successful) {
        this.type = type;
        this.successful = successful;
    }

    public UpdateType getType() {
        return type;
    }

    public boolean isSuccessful() {
        return successful;
    }
}

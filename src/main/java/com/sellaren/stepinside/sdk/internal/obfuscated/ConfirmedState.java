/*
 * Fixed state that reports a confirmed, reliable location. It ignores each scan, answering
 * NO_UPDATE marked unsuccessful, and has no timeout.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class ConfirmedState implements NavigationState {
    @Override
    public UpdateResult process(ScanSource scan) {
        return new UpdateResult(UpdateType.NO_UPDATE, false);
    }

    @Override
    public boolean isReliable() {
        return true;
    }

    @Override
    public LocationStatus getStatus() {
        return LocationStatus.CONFIRMED;
    }

    @Override
    public void checkTimeout() {

    }
}

/*
 * Starting state for the default machine. Scans go through the updater's initial update rather
 * than the regular one. Only reinit results move the machine on to the reinit state, and every
 * other result keeps it here. It reports no location, is unreliable and never times out.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class InitLocationNotAvailableState implements NavigationState {
    private AbstractNavStateMachine machine;

    public InitLocationNotAvailableState(AbstractNavStateMachine machine) {
        this.machine = machine;
    }

    @Override
    public UpdateResult process(ScanSource scan) {
        // Unlike update in the other states, updateInitial takes no state argument.
        UpdateResult updateResult = machine.getStateUpdater().updateInitial(scan);
        switch (updateResult.getType()) {
            case LOCAL_REINIT:
                // fallthrough
            case FLOOR_REINIT:
                // fallthrough
            case GLOBAL_REINIT:
                machine.enterReinit();
                break;
            default:
                break;
        }
        updateResult.getType();
        return updateResult;
    }

    @Override
    public boolean isReliable() {
        return false;
    }

    @Override
    public LocationStatus getStatus() {
        return LocationStatus.NO_LOCATION_AVAILABLE;
    }

    @Override
    public void checkTimeout() {

    }

    @Override
    public String toString() {
        return "InitLocationNotAvailableState{ status=" + getStatus() + ", isNavFilterReliable=" + isReliable() + "}";
    }
}

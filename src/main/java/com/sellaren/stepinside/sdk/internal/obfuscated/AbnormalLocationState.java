/*
 * Handles scans while the location is unconfirmed. Each scan goes through the shared state updater
 * with this state passed along, and the result type picks the next state on the owning machine. A
 * standard update resets the tick counter and returns to the normal state. Reinit results move to
 * the reinit state. Scans with no radio, or with an uninformative relative grid, drop to
 * location-unavailable. Any other type leaves the machine here.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class AbnormalLocationState implements NavigationState {

    private AbstractNavStateMachine machine;

    public AbnormalLocationState(AbstractNavStateMachine machine) {
        this.machine = machine;
    }

    @Override
    public UpdateResult process(ScanSource scan) {
        UpdateResult updateResult = machine.getStateUpdater().update(scan, this);
        switch (updateResult.getType()) {
            case LOCAL_REINIT:
                // fallthrough
            case FLOOR_REINIT:
                // fallthrough
            case GLOBAL_REINIT:
                machine.enterReinit();
                break;
            case STANDARD_UPDATE:
                machine.resetUpdateCount();
                machine.enterNormalState();
                break;
            case NO_UPDATE_NO_RADIO:
                // fallthrough
            case SCAN_NOT_INFORMATIVE_RELATIVE_GRID:
                machine.enterLocationUnavailable();
                break;
            default:
                break;
        }
        updateResult.getType();
        return updateResult;
    }

    @Override
    public boolean isReliable() {
        // Reports reliable even though the status is only unconfirmed.
        return true;
    }

    @Override
    public LocationStatus getStatus() {
        return LocationStatus.UNCONFIRMED;
    }

    @Override
    public void checkTimeout() {
        // updateCount grows by one per onTick and is zeroed by each standard update, so this fires
        // after getTimeoutUpdates ticks without one.
        if (machine.exceededTimeout()) {
            machine.enterLocationUnavailable();
        }
    }

    @Override
    public String toString() {
        return "AbnormalState{ status=" + getStatus() + ", isNavFilterReliable=" + isReliable() + " }";
    }
}

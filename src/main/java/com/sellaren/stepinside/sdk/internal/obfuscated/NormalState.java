/*
 * State for a confirmed location. Each scan goes through the updater. Reinit results move to the
 * reinit state, and the listed no-update types drop to abnormal. A standard update keeps the
 * machine here and resets the tick counter. Result types not listed change nothing.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class NormalState implements NavigationState {

    private AbstractNavStateMachine machine;

    public NormalState(AbstractNavStateMachine machine) {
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
            case NO_UPDATE:
                // fallthrough
            case SCAN_NOT_INFORMATIVE_RELATIVE_GRID:
                // fallthrough
            case NO_UPDATE_FEW_RADIO:
                // fallthrough
            case NO_UPDATE_FEW_RADIO_REINIT:
                // fallthrough
            case NO_UPDATE_HEALTHSTATE:
                // fallthrough
            case NO_UPDATE_NO_RADIO:
                machine.enterAbnormalState();
                break;
            case STANDARD_UPDATE:
                // Keeps checkTimeout from firing while standard updates keep arriving.
                machine.resetUpdateCount();
                break;
            default:
                break;
        }

        return updateResult;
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
        // With getMinStableUpdates 10, ten ticks without a standard update since the last reset
        // move the machine to abnormal.
        if (machine.hasStableUpdates()) {
            machine.enterAbnormalState();
        }
    }

    @Override
    public String toString() {
        return "NormalState{ status=" + getStatus() + ", isNavFilterReliable=" + isReliable() + " }";
    }
}

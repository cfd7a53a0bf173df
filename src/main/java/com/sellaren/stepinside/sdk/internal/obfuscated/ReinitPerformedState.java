/*
 * Follows a reinit. A standard update returns to normal only when the sensor window is inside its
 * bounds. Loss of radio or an uninformative relative grid moves to location-unavailable. Other
 * results, including further reinit types, keep the machine here. Too many no-location scans send
 * it back to the initial state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class ReinitPerformedState implements NavigationState {

    private AbstractNavStateMachine machine;

    public ReinitPerformedState(AbstractNavStateMachine machine) {
        this.machine = machine;
    }

    @Override
    public UpdateResult process(ScanSource scan) {
        UpdateResult updateResult = machine.getStateUpdater().update(scan, this);

        switch (updateResult.getType()) {
            case STANDARD_UPDATE: {
                machine.resetUpdateCount();
                // If the window is out of bounds, the machine stays here with its tick counter
                // reset.
                if (machine.isInsideSensorWindow()) {
                    machine.enterNormalState();
                }
                break;
            }
            case NO_UPDATE_NO_RADIO:
                // fallthrough
            case SCAN_NOT_INFORMATIVE_RELATIVE_GRID: {
                machine.enterLocationUnavailable();
                break;
            }
            default:
                break;
        }

        // A switch to location-unavailable keeps a no-location status, so this check can still
        // fire on the same scan.
        if(machine.hasExceededNoLocation()) {
            machine.enterInitLocationUnavailable();
        }
        updateResult.getType();
        return updateResult;
    }

    @Override
    public boolean isReliable() {
        return true;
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
        return "ReinitPerformedState{ status=" + getStatus() + ", isNavFilterReliable=" + isReliable() + "}";
    }
}

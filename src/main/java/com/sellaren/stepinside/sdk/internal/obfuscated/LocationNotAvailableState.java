/*
 * Handles scans while no location is available. Reinit results move to the reinit state. A
 * standard update returns to normal only when the sensor window lies within its bounds. Too many
 * consecutive no-location scans fall back to the initial state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class LocationNotAvailableState implements NavigationState {

    private AbstractNavStateMachine machine;

    public LocationNotAvailableState(AbstractNavStateMachine machine) {
        this.machine = machine;
    }

    @Override
    public UpdateResult process(ScanSource scan) {
        UpdateResult updateResult = machine.getStateUpdater().update(scan, this);

        switch (updateResult.getType()) {
            case STANDARD_UPDATE: {
                machine.resetUpdateCount();
                // When the window is out of bounds the machine stays here, though the tick counter
                // has already been reset.
                if (machine.isInsideSensorWindow()) {
                    machine.enterNormalState();
                }
                break;
            }
            case LOCAL_REINIT:
                // fallthrough
            case FLOOR_REINIT:
                // fallthrough
            case GLOBAL_REINIT: {
                machine.enterReinit();
                break;
            }
            default:
                break;
        }
        // Checked after the switch. Entering normal clears the count through setCurrentState, so
        // only a scan that leaves the machine without a location can trigger the fallback.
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
        return "LocationNotAvailableState{ status=" + getStatus() + ", isNavFilterReliable=" + isReliable() + "}";
    }

}

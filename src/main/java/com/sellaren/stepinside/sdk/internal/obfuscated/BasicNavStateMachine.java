/*
 * Minimal controller that starts in ConfirmedState and never switches states itself. It therefore
 * reports a confirmed, reliable status, and each scan yields NO_UPDATE.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class BasicNavStateMachine implements NavStateController {
    private final SdkContext sdkContext;
    protected NavigationState state;

    public BasicNavStateMachine(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
        this.state = new ConfirmedState();
    }

    @Override
    public NavigationState getState() {
        return state;
    }

    @Override
    public void process(ScanSource scan) {
        state.process(scan);
    }

    @Override
    public LocationStatus getStatus() {
        return state.getStatus();
    }

    @Override
    public boolean isReliable() {
        return state.isReliable();
    }

    @Override
    public void onTick() {
        state.checkTimeout();
    }

    /**
     * Does nothing, since this controller has only the single confirmed state.
     */
    @Override
    public void recover() {

    }
}

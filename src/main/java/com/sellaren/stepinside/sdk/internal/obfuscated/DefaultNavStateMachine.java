/*
 * Concrete state machine that builds one instance of each navigation state, all bound to this
 * machine, and starts in the initial location-unavailable state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class DefaultNavStateMachine extends AbstractNavStateMachine {

    public DefaultNavStateMachine(SdkContext sdkContext, StateUpdater stateUpdater, SensorWindowProvider windowProvider) {
        // SdkContext is passed where the base class expects NavStateConfig, so it supplies every
        // threshold.
        super(sdkContext, stateUpdater, windowProvider);

        this.normalState = new NormalState(this);
        this.abnormalState = new AbnormalLocationState(this);
        this.reinitPerformedState = new ReinitPerformedState(this);
        this.locationUnavailableState = new LocationNotAvailableState(this);
        this.initLocationUnavailableState = new InitLocationNotAvailableState(this);
        this.currentState = this.initLocationUnavailableState;
    }
}

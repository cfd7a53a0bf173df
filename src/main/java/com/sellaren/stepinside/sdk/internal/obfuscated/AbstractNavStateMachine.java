/*
 * Holds the shared state of a navigation state machine whose state objects decide the transitions.
 * process hands a scan to the current state, which may switch states through the package-level
 * enter methods. It then updates the no-location and failure counters against whichever state is
 * current afterwards. onTick advances a tick counter and lets the current state check its timeout.
 * Subclasses must fill the five state fields and currentState before the first process or onTick
 * call, because the constructor leaves them null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public abstract class AbstractNavStateMachine implements NavStateController {

    protected NavigationState normalState;
    protected NavigationState abnormalState;
    protected NavigationState reinitPerformedState;
    protected NavigationState locationUnavailableState;
    protected NavigationState initLocationUnavailableState;

    /**
     * Changed only through setCurrentState in the enter methods, so noLocationCount is cleared
     * whenever a state that reports a location becomes current.
     */
    protected NavigationState currentState;
    /**
     * Consecutive process calls that ended in a state whose status is NO_LOCATION_AVAILABLE.
     */
    private int noLocationCount = 0;
    /**
     * Consecutive unsuccessful updates. Results of type NO_UPDATE_RADIO_TYPE_NOT_IN_MAP neither
     * count nor reset it.
     */
    private int failedUpdateCount = 0;
    private final NavStateConfig config;
    private final StateUpdater stateUpdater;
    private final SensorWindowProvider windowProvider;
    /**
     * Ticks since the last reset. It starts at getMinStableUpdates, so hasStableUpdates is already
     * true before any tick.
     */
    private int updateCount;

    public AbstractNavStateMachine(NavStateConfig config, StateUpdater stateUpdater, SensorWindowProvider windowProvider) {
        this.config = config;
        this.stateUpdater = stateUpdater;
        this.windowProvider = windowProvider;
        this.updateCount = config.getMinStableUpdates();
        this.noLocationCount = 0;
    }

    private void setCurrentState(NavigationState state) {
        this.currentState = state;
        if(hasLocation()) {
            noLocationCount = 0;
        }
    }

    private void updateFailureCount(UpdateResult result) {
        if(result.isSuccessful()) {
            failedUpdateCount = 0;
            return;
        }

        switch(result.getType()) {
            case NO_UPDATE_RADIO_TYPE_NOT_IN_MAP:
                return;
            default:
                break;
        }
        failedUpdateCount++;
    }

    private boolean isAboveUpperBound(Measurement window) {
        return window.getMaximum() > config.getWindowMax();
    }

    private boolean isBelowLowerBound(Measurement window) {
        return window.getMinimum() < config.getWindowMin();
    }

    private void updateNoLocationCount() {
        // Runs after the state's process, so if the state switched during this scan, the new state
        // is the one judged.
        noLocationCount = hasLocation() ? 0 : noLocationCount + 1;
    }

    private boolean shouldReinitialize() {
        if(!config.isReinitEnabled()) {
            return false;
        }
        // The comparison is strict: with getMaxFailedUpdates 3, the fourth consecutive counted
        // failure triggers a reinit, and each further failure triggers it again until a success
        // resets the count.
        return failedUpdateCount > config.getMaxFailedUpdates();
    }

    private Measurement getSensorWindow() {
        return windowProvider.getWindow(new WindowQuery());
    }

    @Override
    public NavigationState getState() {
        return this.currentState;
    }

    void onRadioUpdate(UpdateType updateType, ScanSource scan) {

    }

    @Override
    public void process(ScanSource scan) {
        // The state may call back into the enter methods here, changing currentState before the
        // counters below run.
        UpdateResult updateResult = currentState.process(scan);

        updateNoLocationCount();
        updateFailureCount(updateResult);
        if(shouldReinitialize()) {
            enterInitLocationUnavailable();
        }
    }

    @Override
    public LocationStatus getStatus() {
        return currentState.getStatus();
    }

    @Override
    public boolean isReliable() {
        return currentState.isReliable();
    }


    @Override
    public void onTick() {
        updateCount++;
        currentState.checkTimeout();
    }

    @Override
    public void recover() {
        // Recovery always lands in location-unavailable, whatever the current state.
        enterLocationUnavailable();
    }

    void enterNormalState() {
        setCurrentState(normalState);
        // The reset comes after the switch, so NormalState.checkTimeout waits a full
        // getMinStableUpdates ticks before dropping to abnormal.
        resetUpdateCount();
    }

    void enterAbnormalState() {
        setCurrentState(abnormalState);
    }

    void enterLocationUnavailable() {
        setCurrentState(locationUnavailableState);
    }

    void enterReinit() {
        setCurrentState(reinitPerformedState);
    }

    void enterInitLocationUnavailable() {
        setCurrentState(initLocationUnavailableState);
        // Cleared here as well, because setCurrentState clears it only when the new state has a
        // location, which this state lacks.
        noLocationCount = 0;
    }

    public void resetUpdateCount() {
        updateCount = 0;
    }

    public boolean hasStableUpdates() {
        return updateCount >= config.getMinStableUpdates();
    }

    public boolean exceededTimeout() {
        return updateCount >= config.getTimeoutUpdates();
    }


    public StateUpdater getStateUpdater() {
        return stateUpdater;
    }

    public boolean isInsideSensorWindow() {
        Measurement sensorWindow = getSensorWindow();
        // Both bounds are inclusive: a window whose minimum equals getWindowMin and whose maximum
        // equals getWindowMax counts as inside.
        return !isAboveUpperBound(sensorWindow) && !isBelowLowerBound(sensorWindow);
    }

    public boolean hasExceededNoLocation() {
        // The comparison is strict, so with a limit of 5 the count must reach 6. The states read
        // it before process updates it for the current scan.
        return noLocationCount > config.getMaxNoLocationCount();
    }

    public boolean hasLocation() {
        return !currentState.getStatus().equals(LocationStatus.NO_LOCATION_AVAILABLE);
    }
}

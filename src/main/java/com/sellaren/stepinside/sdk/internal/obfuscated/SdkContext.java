package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The filter settings an estimator factory tunes before it builds a filter: the radio residual
 * method, the radio likelihood model and how undetected radios are used, fast mode, and the
 * Gauss likelihood model's parameters; the scan window the radio scans are read with; and the
 * navigation state machine's limits.
 */
public interface SdkContext extends NavStateConfig, SettingsProvider {
    void setRadioResidualMethod(RadioResidualMethod method);

    ScanWindowConfig getScanWindowConfig();

    boolean isFastMode();

    void setFastMode(boolean fastMode);

    double getGaussAmplitude();

    void setGaussAmplitude(double amplitude);

    double getGaussSharpness();

    void setGaussSharpness(double sharpness);

    double getGaussOffset();

    void setGaussOffset(double offset);

    boolean getGaussClamping();

    void setGaussClamping(boolean clamping);

    double getGaussRange();

    void setGaussRange(double range);

    int getGaussOrder();

    void setGaussOrder(int order);
}

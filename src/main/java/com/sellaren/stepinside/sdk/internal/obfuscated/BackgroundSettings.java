/*
 * Declares the configuration parameters for background scanning on Android. Each one is built once
 * in the constructor from its key, default value, value class, the ANDROID and BACKGROUND log
 * categories, SimpleSerializeReference for writing and a dedicated parser singleton for reading.
 * Getters hand out these same final instances, so every caller sees one shared ConfigParameter per
 * key. The parameters are a check period, paired interval and repetition settings for Wifi and BT
 * at high, low and sleep tiers, and network and background limits for the high and low tiers.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class BackgroundSettings extends SettingsGroup {
    /**
     * Double-valued period read from timeBetweenBackgroundChecksInSec. Like every Double field
     * here, its parser converts with Double.class, so changing the field type means changing the
     * matching parser singleton too.
     */
    private final ConfigParameter<Double> timeBetweenBackgroundChecks;
    /**
     * Interval and repetition fields come in Wifi and BT pairs per tier. By default, repetitions
     * fall from 3 (high) to 2 (low) to 1 (sleep), while intervals grow to 300.0 in the sleep tier.
     */
    private final ConfigParameter<Double> scanIntervalHighWifi;
    /**
     * Repetition counts are Integer and use parsers that convert with Integer.class, unlike the
     * Double interval fields beside them.
     */
    private final ConfigParameter<Integer> repetitionsHighWifi;
    private final ConfigParameter<Double> scanIntervalHighBt;
    private final ConfigParameter<Integer> repetitionsHighBt;
    private final ConfigParameter<Double> scanIntervalLowWifi;
    private final ConfigParameter<Integer> repetitionsLowWifi;
    private final ConfigParameter<Double> scanIntervalLowBt;
    private final ConfigParameter<Integer> repetitionsLowBt;
    private final ConfigParameter<Double> scanIntervalSleepWifi;
    private final ConfigParameter<Integer> repetitionsSleepWifi;
    private final ConfigParameter<Double> scanIntervalSleepBt;
    private final ConfigParameter<Integer> repetitionsSleepBt;
    /**
     * Four limits with keys ending in InSec: a network cap and a background cap for the high tier
     * and for the low tier. Each low-tier default is larger than its high-tier counterpart (300.0
     * versus 60.0, 604800.0 versus 3600.0).
     */
    private final ConfigParameter<Double> highMaxNetworkLimit;
    private final ConfigParameter<Double> highMaxBackgroundLimit;
    private final ConfigParameter<Double> lowMaxNetworkLimit;
    private final ConfigParameter<Double> lowMaxBackgroundLimit;

    /**
     * Builds all seventeen parameters eagerly, each with an empty alias list. None of these keys
     * can therefore be read under a second name, unlike the gyro bias flags in GyroSettings.
     */
    public BackgroundSettings() {
        this.timeBetweenBackgroundChecks = new ConfigParameter<>("timeBetweenBackgroundChecksInSec", Double.valueOf(10.0d), Double.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, TimeBetweenBackgroundChecksParser.INSTANCE, null, CollectionUtils.emptyList());
        // The high-tier Wifi interval defaults to 0.0, the only zero interval here, while the BT
        // high tier defaults to 6.0; both high tiers repeat 3 times.
        this.scanIntervalHighWifi = new ConfigParameter<>("scanIntervalInBackgroundHighForWifiInSec", Double.valueOf(0.0d), Double.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, ScanIntervalHighWifiParser.INSTANCE, null, CollectionUtils.emptyList());
        this.repetitionsHighWifi = new ConfigParameter<>("repetitionsInBackgroundHighForWifi", Integer.valueOf(3), Integer.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, RepetitionsHighWifiParser.INSTANCE, null, CollectionUtils.emptyList());
        this.scanIntervalHighBt = new ConfigParameter<>("scanIntervalInBackgroundHighForBTInSec", Double.valueOf(6.0d), Double.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, ScanIntervalHighBtParser.INSTANCE, null, CollectionUtils.emptyList());
        this.repetitionsHighBt = new ConfigParameter<>("repetitionsInBackgroundHighForBT", Integer.valueOf(3), Integer.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, RepetitionsHighBtParser.INSTANCE, null, CollectionUtils.emptyList());
        // The low tier uses the same defaults for both radios: interval 30.0 and 2 repetitions.
        this.scanIntervalLowWifi = new ConfigParameter<>("scanIntervalInBackgroundLowForWifiInSec", Double.valueOf(30.0d), Double.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, ScanIntervalLowWifiParser.INSTANCE, null, CollectionUtils.emptyList());
        this.repetitionsLowWifi = new ConfigParameter<>("repetitionsInBackgroundLowForWifi", Integer.valueOf(2), Integer.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, RepetitionsLowWifiParser.INSTANCE, null, CollectionUtils.emptyList());
        this.scanIntervalLowBt = new ConfigParameter<>("scanIntervalInBackgroundLowForBTInSec", Double.valueOf(30.0d), Double.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, ScanIntervalLowBtParser.INSTANCE, null, CollectionUtils.emptyList());
        this.repetitionsLowBt = new ConfigParameter<>("repetitionsInBackgroundLowForBT", Integer.valueOf(2), Integer.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, RepetitionsLowBtParser.INSTANCE, null, CollectionUtils.emptyList());
        // Sleep-tier defaults are the longest interval in this group, 300.0, with a single
        // repetition for each radio.
        this.scanIntervalSleepWifi = new ConfigParameter<>("scanIntervalInBackgroundSleepForWifiInSec", Double.valueOf(300.0d), Double.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, ScanIntervalSleepWifiParser.INSTANCE, null, CollectionUtils.emptyList());
        this.repetitionsSleepWifi = new ConfigParameter<>("repetitionsInBackgroundSleepForWifi", Integer.valueOf(1), Integer.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, RepetitionsSleepWifiParser.INSTANCE, null, CollectionUtils.emptyList());
        this.scanIntervalSleepBt = new ConfigParameter<>("scanIntervalInBackgroundSleepForBTInSec", Double.valueOf(300.0d), Double.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, ScanIntervalSleepBtParser.INSTANCE, null, CollectionUtils.emptyList());
        this.repetitionsSleepBt = new ConfigParameter<>("repetitionsInBackgroundSleepForBT", Integer.valueOf(1), Integer.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, RepetitionsSleepBtParser.INSTANCE, null, CollectionUtils.emptyList());
        // Its default of 60.0 is the smallest of the four limits.
        this.highMaxNetworkLimit = new ConfigParameter<>("highMaxNetworkLimitInSec", Double.valueOf(60.0d), Double.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, HighMaxNetworkLimitParser.INSTANCE, null, CollectionUtils.emptyList());
        this.highMaxBackgroundLimit = new ConfigParameter<>("highMaxBackgroundLimitInSec", Double.valueOf(3600.0d), Double.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, HighMaxBackgroundLimitParser.INSTANCE, null, CollectionUtils.emptyList());
        // 5 * 60.0d mixes int and double, so the product is the double 300.0, five minutes when
        // read in seconds as the key suggests.
        this.lowMaxNetworkLimit = new ConfigParameter<>("lowMaxNetworkLimitInSec", Double.valueOf(5 * 60.0d), Double.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, LowMaxNetworkLimitParser.INSTANCE, null, CollectionUtils.emptyList());
        // Multiplication runs left to right: 7 * 24 * 60 stays an int (10080), and the final 60.0d
        // makes it 604800.0, one week in seconds, far below any int overflow.
        this.lowMaxBackgroundLimit = new ConfigParameter<>("lowMaxBackgroundLimitInSec", Double.valueOf(7 * 24 * 60 * 60.0d), Double.class, CollectionUtils.listOf(new LogCategory[]{LogCategory.ANDROID, LogCategory.BACKGROUND}), SimpleSerializeReference.INSTANCE, LowMaxBackgroundLimitParser.INSTANCE, null, CollectionUtils.emptyList());
    }

    /**
     * Each getter returns the instance built in the constructor, not a new one, and the fields are
     * final, so the same object comes back on every call.
     */
    public final ConfigParameter<Double> getTimeBetweenBackgroundChecks() {
        return this.timeBetweenBackgroundChecks;
    }

    public final ConfigParameter<Double> getScanIntervalHighWifi() {
        return this.scanIntervalHighWifi;
    }

    public final ConfigParameter<Integer> getRepetitionsHighWifi() {
        return this.repetitionsHighWifi;
    }

    public final ConfigParameter<Double> getScanIntervalHighBt() {
        return this.scanIntervalHighBt;
    }

    public final ConfigParameter<Integer> getRepetitionsHighBt() {
        return this.repetitionsHighBt;
    }

    public final ConfigParameter<Double> getScanIntervalLowWifi() {
        return this.scanIntervalLowWifi;
    }

    public final ConfigParameter<Integer> getRepetitionsLowWifi() {
        return this.repetitionsLowWifi;
    }

    public final ConfigParameter<Double> getScanIntervalLowBt() {
        return this.scanIntervalLowBt;
    }

    public final ConfigParameter<Integer> getRepetitionsLowBt() {
        return this.repetitionsLowBt;
    }

    public final ConfigParameter<Double> getScanIntervalSleepWifi() {
        return this.scanIntervalSleepWifi;
    }

    public final ConfigParameter<Integer> getRepetitionsSleepWifi() {
        return this.repetitionsSleepWifi;
    }

    public final ConfigParameter<Double> getScanIntervalSleepBt() {
        return this.scanIntervalSleepBt;
    }

    public final ConfigParameter<Integer> getRepetitionsSleepBt() {
        return this.repetitionsSleepBt;
    }

    public final ConfigParameter<Double> getHighMaxNetworkLimit() {
        return this.highMaxNetworkLimit;
    }

    public final ConfigParameter<Double> getHighMaxBackgroundLimit() {
        return this.highMaxBackgroundLimit;
    }

    public final ConfigParameter<Double> getLowMaxNetworkLimit() {
        return this.lowMaxNetworkLimit;
    }

    public final ConfigParameter<Double> getLowMaxBackgroundLimit() {
        return this.lowMaxBackgroundLimit;
    }
}

/*
 * Declares the SDK's configuration parameters for Wi-Fi, Bluetooth, heading, step handling, radio
 * residuals, bias-filter noise terms and database logging. Each is a typed ConfigParameter with a
 * storage key, a default, log categories and a to-text and from-text function pair. The
 * constructor builds every parameter once, and the getters hand out those same objects. Enum and
 * structured settings get dedicated converters, and three of them also accept older keys through
 * ParameterAlias entries with their own parsers. getOwnValues adds the iOS residual method to the
 * exported values under its two legacy keys.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;

public final class StepInsideSettings extends SettingsGroup {
    public StepInsideSettings() {
        // Passed as the seventh ConfigParameter argument to every parameter below, so none of them
        // gets that extra function; declaring it as Function1 lets the null go in without a cast
        // at each call.
        Function1 noConverter = null;

        // Plain Boolean, Integer and Double parameters pair SimpleSerializeReference for writing
        // with their own Parse class for reading, which calls SimpleValueConverter with the
        // parameter's class.
        enableWifi = new ConfigParameter<>("enableWifi", true, Boolean.class,
                CollectionUtils.singletonList(LogCategory.ANDROID),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseWifiEnabled.INSTANCE,
                noConverter, CollectionUtils.listOf());

        enableBluetooth = new ConfigParameter<>("enableBluetooth", true, Boolean.class,
                CollectionUtils.singletonList(LogCategory.ANDROID),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseBluetoothEnabled.INSTANCE,
                noConverter, CollectionUtils.listOf());

        // Built-in converters serve only when no custom one is given
        Function1<StepUpdaterMethod, String> stepUpdaterMethodToText = StepUpdaterMethodToText.INSTANCE;
        Function1<String, StepUpdaterMethod> stepUpdaterMethodFromText = StepUpdaterMethodFromText.INSTANCE;
        // Stored under stepUpdaterMethod_android, while the alias names the older key
        // stepUpdaterMethod with a version from LegacySettings and a parser that trims whitespace
        // first; the main parser does not trim.
        stepUpdaterMethod = new ConfigParameter<>("stepUpdaterMethod_android",
                StepUpdaterMethod.HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE, StepUpdaterMethod.class,
                CollectionUtils.singletonList(LogCategory.ANDROID),
                stepUpdaterMethodToText == null ? (Function1) SimpleSerializeReference.INSTANCE : stepUpdaterMethodToText,
                stepUpdaterMethodFromText != null ? stepUpdaterMethodFromText : (Function1) ParseStepUpdaterMethod.INSTANCE,
                noConverter,
                CollectionUtils.singletonList(new ParameterAlias("stepUpdaterMethod",
                        LegacySettings.INSTANCE.aliasVersions.stepUpdaterAliasVersion(),
                        (Function1) StepUpdaterMethodTrimmedParse.INSTANCE)));

        Function1<StepSimulatorMethod, String> stepSimulatorMethodToText = StepSimulatorMethodToText.INSTANCE;
        Function1<String, StepSimulatorMethod> stepSimulatorMethodFromText = StepSimulatorMethodFromText.INSTANCE;
        // Has no alias list; its from-text converter also checks the parse result for null before
        // returning it.
        stepSimulatorMethod = new ConfigParameter<>("stepSimulatorMethod",
                StepSimulatorMethod.HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS, StepSimulatorMethod.class,
                CollectionUtils.singletonList(LogCategory.ANDROID),
                stepSimulatorMethodToText == null ? (Function1) SimpleSerializeReference.INSTANCE : stepSimulatorMethodToText,
                stepSimulatorMethodFromText != null ? stepSimulatorMethodFromText : (Function1) ParseStepSimulatorMethod.INSTANCE,
                noConverter, CollectionUtils.listOf());

        // The default turns all three radios on: Bluetooth, 2.4 GHz Wi-Fi and 5 GHz Wi-Fi; values
        // are written and read through RadioEnableState's toJson and fromJson.
        RadioEnableState defaultRadioEnableState = new RadioEnableState(
                RadioEnableState.BluetoothState.ON, RadioEnableState.Wifi24GHzState.ON, RadioEnableState.Wifi5GHzState.ON);
        Function1<RadioEnableState, String> radioEnableStateToText = RadioEnableStateToText.INSTANCE;
        Function1<String, RadioEnableState> radioEnableStateFromText = RadioEnableStateFromText.INSTANCE;
        radioEnableState = new ConfigParameter<>("radioEnableState", defaultRadioEnableState, RadioEnableState.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.RADIO}),
                radioEnableStateToText == null ? (Function1) SimpleSerializeReference.INSTANCE : radioEnableStateToText,
                radioEnableStateFromText != null ? radioEnableStateFromText : (Function1) ParseRadioEnableState.INSTANCE,
                noConverter, CollectionUtils.listOf());

        bluetoothScanInterval = new ConfigParameter<>("bluetoothScanInterval", 1300, Integer.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.RADIO}),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseBluetoothScanInterval.INSTANCE,
                noConverter, CollectionUtils.listOf());

        // useHeading is tagged DEPRECATED, while useHeading_android below, which has the same
        // default, is tagged HEADING; the two are separate parameters with separate keys.
        useHeading = new ConfigParameter<>("useHeading", true, Boolean.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.DEPRECATED}),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseUseHeading.INSTANCE,
                noConverter, CollectionUtils.listOf());

        useHeadingAndroid = new ConfigParameter<>("useHeading_android", true, Boolean.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.HEADING}),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseUseHeadingAndroid.INSTANCE,
                noConverter, CollectionUtils.listOf());

        // The key carries an _android suffix that the field name drops.
        estimateHeadingBias = new ConfigParameter<>("estimateHeadingBias_android", true, Boolean.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.HEADING}),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseEstimateHeadingBias.INSTANCE,
                noConverter, CollectionUtils.listOf());

        useStepDetect = new ConfigParameter<>("useStepDetect", true, Boolean.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.HEADING}),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseUseStepDetect.INSTANCE,
                noConverter, CollectionUtils.listOf());

        Function1<RadioResidualMethod, String> radioResidualMethodIosToText = RadioResidualMethodIosToText.INSTANCE;
        Function1<String, RadioResidualMethod> radioResidualMethodIosFromText = RadioResidualMethodIosFromText.INSTANCE;
        // For the iOS parameter, the radioResidualMethod alias parses trimmed text. The
        // useRelativeRadio alias maps a boolean to a method: exactly "true" gives RELATIVE, and
        // "false", "TRUE" or " true" give STANDARD.
        ParameterAlias[] iosAliases = new ParameterAlias[]{
                new ParameterAlias<>("radioResidualMethod",
                        LegacySettings.INSTANCE.aliasVersions.residualMethodAliasVersion(),
                        (Function1) RadioResidualMethodIosTrimmedParse.INSTANCE),
                new ParameterAlias<>("useRelativeRadio",
                        LegacySettings.INSTANCE.aliasVersions.relativeRadioAliasVersion(),
                        (Function1) UseRelativeRadioParse.INSTANCE)
        };
        // Both residual parameters default to RELATIVE; this one is tagged IOS and RADIO and is
        // the one getOwnValues exports.
        radioResidualMethodIos = new ConfigParameter<>("radioResidualMethod_ios",
                RadioResidualMethod.RELATIVE, RadioResidualMethod.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.IOS, LogCategory.RADIO}),
                radioResidualMethodIosToText == null ? (Function1) SimpleSerializeReference.INSTANCE : radioResidualMethodIosToText,
                radioResidualMethodIosFromText != null ? radioResidualMethodIosFromText : (Function1) ParseRadioResidualMethodIos.INSTANCE,
                noConverter, CollectionUtils.listOfElements(iosAliases));

        Function1<RadioResidualMethod, String> radioResidualMethodAndroidToText = RadioResidualMethodAndroidToText.INSTANCE;
        Function1<String, RadioResidualMethod> radioResidualMethodAndroidFromText = RadioResidualMethodAndroidFromText.INSTANCE;
        // Shares the radioResidualMethod alias key and version with the iOS list, but its boolean
        // legacy key is useRelativeWifi instead of useRelativeRadio.
        ParameterAlias[] androidAliases = new ParameterAlias[]{
                new ParameterAlias<>("radioResidualMethod",
                        LegacySettings.INSTANCE.aliasVersions.residualMethodAliasVersion(),
                        (Function1) RadioResidualMethodAndroidTrimmedParse.INSTANCE),
                new ParameterAlias<>("useRelativeWifi",
                        LegacySettings.INSTANCE.aliasVersions.relativeRadioAliasVersion(),
                        (Function1) UseRelativeWifiParse.INSTANCE)
        };
        radioResidualMethodAndroid = new ConfigParameter<>("radioResidualMethod_android",
                RadioResidualMethod.RELATIVE, RadioResidualMethod.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.RADIO}),
                radioResidualMethodAndroidToText == null ? (Function1) SimpleSerializeReference.INSTANCE : radioResidualMethodAndroidToText,
                radioResidualMethodAndroidFromText != null ? radioResidualMethodAndroidFromText : (Function1) ParseRadioResidualMethodAndroid.INSTANCE,
                noConverter, CollectionUtils.listOfElements(androidAliases));

        // The noise and radio-level parameters use longer keys than their fields, all with an
        // _android suffix; processNoiseBiasUpdate, for instance, is stored as
        // processNoiseStdDevForBiasUpdate_android, so search by key, not by field name.
        processNoiseBiasUpdate = new ConfigParameter<>("processNoiseStdDevForBiasUpdate_android", 0.01, Double.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.RADIO}),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseProcessNoiseBiasUpdate.INSTANCE,
                noConverter, CollectionUtils.listOf());

        measurementNoiseBiasUpdate = new ConfigParameter<>("measurementNoiseStdDevForBiasUpdate_android", 10.0, Double.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.RADIO}),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseMeasurementNoiseBiasUpdate.INSTANCE,
                noConverter, CollectionUtils.listOf());

        processNoiseLineBiasSlope = new ConfigParameter<>("processNoiseStdDevForLineBiasSlope_android", 0.01, Double.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.RADIO}),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseProcessNoiseLineBiasSlope.INSTANCE,
                noConverter, CollectionUtils.listOf());

        processNoiseLineBiasOffset = new ConfigParameter<>("processNoiseStdDevForLineBiasOffset_android", 0.1, Double.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.RADIO}),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseProcessNoiseLineBiasOffset.INSTANCE,
                noConverter, CollectionUtils.listOf());

        measurementNoiseLineBias = new ConfigParameter<>("measurementNoiseStdDevForLineBias_android", 10.0, Double.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.RADIO}),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseMeasurementNoiseLineBias.INSTANCE,
                noConverter, CollectionUtils.listOf());

        minRadioLevelBiasUpdate = new ConfigParameter<>("minRadioLevelForBiasUpdate_android", -90.0, Double.class,
                CollectionUtils.listOfElements(new LogCategory[]{LogCategory.ANDROID, LogCategory.RADIO}),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseMinRadioLevelBiasUpdate.INSTANCE,
                noConverter, CollectionUtils.listOf());

        // The key is spelled logToDB, with DB in capitals, and the parameter defaults to true;
        // forceDBUploads below defaults to false.
        logToDb = new ConfigParameter<>("logToDB", true, Boolean.class,
                CollectionUtils.singletonList(LogCategory.ANDROID),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseLogToDb.INSTANCE,
                noConverter, CollectionUtils.listOf());

        forceDbUploads = new ConfigParameter<>("forceDBUploads", false, Boolean.class,
                CollectionUtils.singletonList(LogCategory.ANDROID),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseForceDbUploads.INSTANCE,
                noConverter, CollectionUtils.listOf());

        useWifiModeScanOnly = new ConfigParameter<>("useWifiModeScanOnly", false, Boolean.class,
                CollectionUtils.singletonList(LogCategory.ANDROID),
                (Function1) SimpleSerializeReference.INSTANCE, (Function1) ParseUseWifiModeScanOnly.INSTANCE,
                noConverter, CollectionUtils.listOf());
    }

    /**
     * Every field below is final and assigned exactly once in the constructor; dropping one of
     * those assignments stops compilation.
     */
    private final ConfigParameter<Boolean> enableWifi;

    private final ConfigParameter<Boolean> enableBluetooth;

    /**
     * Stored under the key stepUpdaterMethod_android, not the field name.
     */
    private final ConfigParameter<StepUpdaterMethod> stepUpdaterMethod;

    private final ConfigParameter<StepSimulatorMethod> stepSimulatorMethod;

    private final ConfigParameter<RadioEnableState> radioEnableState;

    private final ConfigParameter<Integer> bluetoothScanInterval;

    private final ConfigParameter<Boolean> useHeading;

    private final ConfigParameter<Boolean> useHeadingAndroid;

    private final ConfigParameter<Boolean> estimateHeadingBias;

    private final ConfigParameter<Boolean> useStepDetect;

    /**
     * Stored under radioResidualMethod_ios; getOwnValues also writes its value under the
     * useRelativeRadio and radioResidualMethod keys.
     */
    private final ConfigParameter<RadioResidualMethod> radioResidualMethodIos;

    /**
     * Stored under radioResidualMethod_android; its legacy aliases are radioResidualMethod and
     * useRelativeWifi.
     */
    private final ConfigParameter<RadioResidualMethod> radioResidualMethodAndroid;

    private final ConfigParameter<Double> processNoiseBiasUpdate;

    private final ConfigParameter<Double> measurementNoiseBiasUpdate;

    private final ConfigParameter<Double> processNoiseLineBiasSlope;

    private final ConfigParameter<Double> processNoiseLineBiasOffset;

    private final ConfigParameter<Double> measurementNoiseLineBias;

    private final ConfigParameter<Double> minRadioLevelBiasUpdate;

    /**
     * Keyed logToDB, and forceDbUploads below is keyed forceDBUploads.
     */
    private final ConfigParameter<Boolean> logToDb;

    private final ConfigParameter<Boolean> forceDbUploads;

    private final ConfigParameter<Boolean> useWifiModeScanOnly;

    /**
     * Returns the parameter object itself rather than its current value; each call yields the same
     * instance the constructor built.
     */
    public final ConfigParameter<Boolean> getEnableWifi() {
        return this.enableWifi;
    }

    public final ConfigParameter<Boolean> getEnableBluetooth() {
        return this.enableBluetooth;
    }

    public final ConfigParameter<StepUpdaterMethod> getStepUpdaterMethod() {
        return this.stepUpdaterMethod;
    }

    public final ConfigParameter<StepSimulatorMethod> getStepSimulatorMethod() {
        return this.stepSimulatorMethod;
    }

    // Exports the iOS residual method under its legacy keys
    @Override
    protected List<Pair<String, String>> getOwnValues(boolean onlyModified) {
        // When onlyModified is true and the iOS parameter is not set, the list stays empty;
        // otherwise exactly two pairs are added.
        List list = new ArrayList<>();
        // With onlyModified false, the pairs are written whatever isSet reports.
        if (!onlyModified || this.radioResidualMethodIos.isSet()) {
            RadioResidualMethod method = this.radioResidualMethodIos.getValue();
            String useRelativeRadio;
            if (method != null) {
                // The legacy flag is boolean text: STANDARD maps to false and both relative
                // variants to true, so RECURSIVE_RELATIVE and RELATIVE export the same flag, and
                // reading "true" back through the useRelativeRadio alias yields RELATIVE.
                switch (method) {
                    case STANDARD:
                        useRelativeRadio = "false";
                        break;
                    case RELATIVE:
                    case RECURSIVE_RELATIVE:
                        useRelativeRadio = "true";
                        break;
                    // Any other constant leaves the flag null, and the pair is still added with a
                    // null second element.
                    default:
                        useRelativeRadio = null;
                        break;
                }
            } else {
                useRelativeRadio = null;
            }
            // The list order is useRelativeRadio first, then radioResidualMethod.
            list.add(TuplesKt.to("useRelativeRadio", useRelativeRadio));
            // Unlike the bare true or false above, the method name is wrapped in double quotes, so
            // a parsingName of abc is exported as "abc" with the quotes included.
            list.add(TuplesKt.to("radioResidualMethod", "\"" + this.radioResidualMethodIos.getValue().parsingName() + "\""));
        }
        return list;
    }

    public final ConfigParameter<RadioEnableState> getRadioEnableState() {
        return this.radioEnableState;
    }

    public final ConfigParameter<Integer> getBluetoothScanInterval() {
        return this.bluetoothScanInterval;
    }

    public final ConfigParameter<Boolean> getUseHeading() {
        return this.useHeading;
    }

    public final ConfigParameter<Boolean> getUseHeadingAndroid() {
        return this.useHeadingAndroid;
    }

    public final ConfigParameter<Boolean> getEstimateHeadingBias() {
        return this.estimateHeadingBias;
    }

    public final ConfigParameter<Boolean> getUseStepDetect() {
        return this.useStepDetect;
    }

    /**
     * Of the two residual parameters, only this one is also emitted by getOwnValues.
     */
    public final ConfigParameter<RadioResidualMethod> getRadioResidualMethodIos() {
        return this.radioResidualMethodIos;
    }

    /**
     * getOwnValues does not export this parameter, even though it shares the radioResidualMethod
     * alias.
     */
    public final ConfigParameter<RadioResidualMethod> getRadioResidualMethodAndroid() {
        return this.radioResidualMethodAndroid;
    }

    public final ConfigParameter<Double> getProcessNoiseBiasUpdate() {
        return this.processNoiseBiasUpdate;
    }

    public final ConfigParameter<Double> getMeasurementNoiseBiasUpdate() {
        return this.measurementNoiseBiasUpdate;
    }

    public final ConfigParameter<Double> getProcessNoiseLineBiasSlope() {
        return this.processNoiseLineBiasSlope;
    }

    public final ConfigParameter<Double> getProcessNoiseLineBiasOffset() {
        return this.processNoiseLineBiasOffset;
    }

    public final ConfigParameter<Double> getMeasurementNoiseLineBias() {
        return this.measurementNoiseLineBias;
    }

    /**
     * The default is -90.0, the only negative default among these parameters.
     */
    public final ConfigParameter<Double> getMinRadioLevelBiasUpdate() {
        return this.minRadioLevelBiasUpdate;
    }

    public final ConfigParameter<Boolean> getLogToDb() {
        return this.logToDb;
    }

    public final ConfigParameter<Boolean> getForceDbUploads() {
        return this.forceDbUploads;
    }

    /**
     * A new setting follows the same pattern: a final field, its assignment in the constructor,
     * and a getter like this one.
     */
    public final ConfigParameter<Boolean> getUseWifiModeScanOnly() {
        return this.useWifiModeScanOnly;
    }
}

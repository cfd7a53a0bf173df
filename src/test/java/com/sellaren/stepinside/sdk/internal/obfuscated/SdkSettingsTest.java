/*
 * Exercises SdkSettings: its defaults, reading string maps through SettingsFactory.fromMap with
 * own names, legacy aliases and objectVersion gates, the JSON round trip, copy, copyFrom and
 * restore, validators, and a settings.json resource read through the reader. Modified flags are
 * checked along the way: defaults alone do not count as modified, and toJson with true writes only
 * the object id, the version and the modified values. JsonMapParser escapes and
 * IndentingPrettyPrinter output are checked separately.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.junit.Test;

public class SdkSettingsTest {

    /**
     * Arguments alternate key then value; an odd count throws at keyValues[i + 1].
     */
    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void defaultsComeFromTheGroups() {
        SdkSettings settings = new SdkSettings();
        assertEquals(200, settings.getNavFilterSize());
        assertEquals(0.70, settings.getStepLength(), 0.0);
        assertEquals(RadioResidualMethod.RELATIVE, settings.getRadioResidualMethod_android());
        assertEquals(3, settings.getRepetitionsInBackgroundHighForWifi());
        // Null means unset here, unlike the explicit FALSE that settings.json gives at the end of
        // this class.
        assertNull(settings.isPressureEnabledMap());
        assertTrue(settings.getLogToDB());
        assertFalse(settings.hasModifiedValues());
    }

    @Test
    public void fromMapReadsOwnNamesThenAliasesWithinTheVersionGate() {
        // Own name wins over an alias of the same setting.
        SdkSettings own = SdkSettings.SettingsFactory.fromMap(map(
                "radioResidualMethod_android", "RECURSIVE_RELATIVE", "useRelativeWifi", "false", "stepLength", "0.8"));
        assertEquals(RadioResidualMethod.RECURSIVE_RELATIVE, own.getRadioResidualMethod_android());
        assertEquals(0.8, own.getStepLength(), 0.0);

        // The legacy useRelativeWifi (since 3.0.1) is read from a 3.4.4 object.
        SdkSettings alias = SdkSettings.SettingsFactory.fromMap(map("objectVersion", "3.4.4", "useRelativeWifi", "false"));
        assertEquals(RadioResidualMethod.STANDARD, alias.getRadioResidualMethod_android());
        assertEquals(RadioResidualMethod.RELATIVE, alias.getAllSettingsMap().get("radioResidualMethod_ios").getValue());

        // radioResidualMethod (since 3.1.0) is refused in a 3.0.1 object.
        SdkSettings gated = SdkSettings.SettingsFactory.fromMap(map("objectVersion", "3.0.1", "radioResidualMethod", "STANDARD"));
        assertEquals(RadioResidualMethod.RELATIVE, gated.getRadioResidualMethod_android());
        assertFalse(gated.hasModifiedValues());
    }

    @Test
    public void toJsonThenFromJsonGivesEqualSettings() {
        SdkSettings settings = new SdkSettings();
        settings.setRadioResidualMethod_android(RadioResidualMethod.RECURSIVE_RELATIVE);
        settings.setNonDetectedRadiosUsage(NonDetectedRadiosUsage.REINIT);
        settings.setRadioLikelihoodModelsType(RadioLikelihoodModelsType.NEGATIVE_INFO);
        settings.setRadioReinitThresh_android(0.5);
        // Settings without a typed setter are set by name through the settings map.
        settings.getAllSettingsMap().get("monitoredRegions").setValue(new BeaconRegionHolder(Arrays.asList(
                new BeaconRegion("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 7, null))));
        settings.getAllSettingsMap().get("radioEnableState").setValue(new RadioEnableState(
                RadioEnableState.BluetoothState.ON, RadioEnableState.Wifi24GHzState.OFF, RadioEnableState.Wifi5GHzState.ON));

        // With false, every value is written, unlike the modified-only output checked in
        // copyKeepsValuesAndModifiedFlags.
        String json = SdkSettings.SettingsFactory.toJson(settings, false);
        SdkSettings read = SdkSettings.SettingsFactory.fromJson(json);

        assertEquals(settings, read);
        assertEquals(RadioResidualMethod.RECURSIVE_RELATIVE, read.getRadioResidualMethod_android());
        // Legacy keys are written beside the own names.
        assertTrue(json.contains("\"useNonDetectedRadios\":false"));
        assertTrue(json.contains("\"useRelativeWifi\":"));
    }

    @Test
    public void nestedStringsKeepTheirEscapes() {
        // A nested object comes back as its raw JSON text, with the escaped quotes and the escaped
        // newline kept rather than unescaped.
        Map<String, String> map = JsonMapParser.INSTANCE.parseMap("{\"a\":{\"b\":\"say \\\"hi\\\"\\n\"}}");
        assertEquals("{\"b\":\"say \\\"hi\\\"\\n\"}", map.get("a"));
    }

    @Test
    public void indentingPrettyPrinterWritesObjectFields() throws Exception {
        StringWriter out = new StringWriter();
        JsonGenerator generator = new JsonFactory().createGenerator(out).setPrettyPrinter(new IndentingPrettyPrinter());
        generator.writeStartObject();
        generator.writeNumberField("a", 1);
        generator.writeEndObject();
        generator.close();
        // Two-space indent and " : " between name and value, unlike the compact colon that toJson
        // writes.
        assertEquals("{\n  \"a\" : 1\n}", out.toString());
    }

    @Test
    public void copyKeepsValuesAndModifiedFlags() {
        SdkSettings settings = new SdkSettings();
        settings.setImpactFactorForNegativeInfo(0.25);

        SdkSettings copy = settings.copy();
        assertEquals(settings, copy);
        assertTrue(copy.hasModifiedValues());
        // The copy kept the modified flag, so only impactFactorForNegativeInfo follows objectId
        // and objectVersion.
        assertEquals("{\n  \"objectId\":\"" + copy.getObjectId() + "\",\n  \"objectVersion\":\"3.4.4\",\n"
                + "  \"impactFactorForNegativeInfo\":0.25\n}", SdkSettings.SettingsFactory.toJson(copy, true));

        // copyFrom takes only what the other one modified; restore takes values and flags.
        SdkSettings target = new SdkSettings();
        target.setRadioReinitThresh_android(0.4);
        target.copyFrom(copy);
        assertEquals(0.25, target.getImpactFactorForNegativeInfo(), 0.0);
        // 0.4 survives because the copy never modified radioReinitThresh_android.
        assertEquals(0.4, target.getRadioReinitThresh_android(), 0.0);
        target.restore(new SdkSettings());
        assertEquals(new SdkSettings(), target);
        assertFalse(target.hasModifiedValues());
    }

    @Test
    public void validatorRejectsAValue() {
        try {
            // Validation runs inside fromMap, and the message names the rejected setting.
            SdkSettings.SettingsFactory.fromMap(map("stepLength", "-0.5"));
            fail("negative step length accepted");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("stepLength"));
        }
        SdkSettings settings = new SdkSettings();
        try {
            settings.getAllSettingsMap().get("resampleInterval").setValue(0);
            fail("resample interval 0 accepted");
        } catch (IllegalArgumentException expected) {
            // A rejected setValue leaves the previous value, here the default of 5.
            assertEquals(5, settings.getResampleInterval());
        }
    }

    @Test
    public void mapSettingsJsonIsReadThroughTheReader() throws Exception {
        String json;
        try (InputStream in = getClass().getResourceAsStream("settings.json")) {
            // The \A delimiter makes the whole stream one token.
            json = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        SdkSettings settings = ReaderExtensionsKt.wrapReaderDefault(new JsonParserFactory().createReader(json));

        assertEquals(150, settings.getNavFilterSize());
        assertEquals(StepUpdaterMethod.HEADING_AND_DISTANCE_DEPENDENT_UPDATE, settings.getStepUpdaterMethod_android());
        assertEquals(RadioResidualMethod.STANDARD, settings.getRadioResidualMethod_android());
        assertFalse(settings.getRadioEnableState().isWifiEnabled());
        assertEquals(new GyroBias(0.01, -0.02, 0.5), settings.getAllSettingsMap().get("gyroBias").getValue());
        assertEquals(Boolean.FALSE, settings.isPressureEnabledMap());

        // The engine applies the map's values over the shared defaults and prepare clears them.
        SdkSettings shared = new SdkSettings();
        shared.setFastMode(true);
        // fastMode, set on shared beforehand, is still true after the map's values are applied,
        // and prepare resets it too, so shared ends equal to fresh defaults.
        shared.applyMapVersion(settings);
        assertEquals(150, shared.getNavFilterSize());
        assertTrue(shared.isFastMode());
        shared.prepare();
        assertEquals(new SdkSettings(), shared);
    }
}

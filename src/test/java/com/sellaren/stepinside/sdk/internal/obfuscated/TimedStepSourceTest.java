/*
 * Feeds TimedStepSource timed pressure samples and step samples, and records every MotionSegment
 * it hands to a StepFilterProcessor built with Proxy. The proxy returns default settings, reports
 * itself running, records each process argument and returns null for every other call. The
 * sequence checks that a step becomes a StepSegment only when a pressure sample newer than the one
 * the previous step used has arrived, and that an AltitudeSegment follows a later sample.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TimedStepSourceTest {
    /**
     * One second in nanoseconds, the unit of the sample times.
     */
    private static final long S = 1_000_000_000L;

    @Test
    public void stepsCarryBarometricAltitudeOnlyWithANewSampleAndAltitudeSegmentsComeOncePerInterval() {
        final SdkSettings settings = new SdkSettings();
        final List<MotionSegment> published = new ArrayList<>();
        StepFilterProcessor filter = (StepFilterProcessor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {StepFilterProcessor.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSettings":
                            return settings;
                        case "isRunning":
                            return true;
                        case "process":
                            published.add((MotionSegment) args[0]);
                            return null;
                        default:
                            return null;
                    }
                });
        TimedStepSource source = new TimedStepSource(filter);

        source.onTimedValue(new TimedSample(0, 999.90));
        source.onSample(500, 0.0, 0.1);
        source.onTimedValue(new TimedSample(S / 2, 999.88));
        source.onSample(700, 0.0, 0.1);
        source.onSample(800, 0.0, 0.1);
        source.onTimedValue(new TimedSample(16 * S / 10, 999.76));

        assertEquals(4, published.size());
        assertSame(FlatStepSegment.class, published.get(0).getClass());
        assertSame(StepSegment.class, published.get(1).getClass());
        // 0.5 s is the gap from the sample at 0 to the sample at S / 2.
        assertEquals(0.5, published.get(1).getDuration(), 1e-9);
        // No sample newer than the one the last step used.
        assertSame(FlatStepSegment.class, published.get(2).getClass());
        MotionSegment climb = published.get(3);
        assertTrue(climb instanceof AltitudeSegment);
        // 1.1 s runs from the sample at 0.5 s to the one at 1.6 s.
        assertEquals(1.1, climb.getDuration(), 1e-9);
        // 0.12 hPa less is about one metre higher.
        assertEquals(8434.6678 * Math.log(999.88 / 999.76), climb.getAltitudeChange(), 1e-3);
    }
}

/*
 * Drives the heading and step pipeline with synthetic sensor samples and checks four things. A
 * vertical shake must give one step per cycle, but never two steps closer than the minimum
 * interval. A steady gyro turn of a flat device must move the heading. HeadingGate must let a
 * heading through on enough change or enough time. HeadingSwitcherImpl must choose between the
 * motion heading and the nav filter heading, then blend after a switch. The estimator tests read
 * their results through the shared recorder; JUnit builds a new instance per test, so both lists
 * start empty.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class HeadingAndStepsTest {
    /**
     * Standard gravity in m/s², the scale of the synthetic z acceleration.
     */
    private static final double G = 9.80665;
    /**
     * Factor from milliseconds to the timestamps handed to the sensor vectors: t * MS turns a
     * millisecond count into nanoseconds.
     */
    private static final long MS = 1_000_000L;

    /**
     * Every heading that the estimator reports, in order.
     */
    private final List<Double> headings = new ArrayList<>();
    /**
     * The heading carried by each detected step; its size is the step count.
     */
    private final List<Double> stepHeadings = new ArrayList<>();
    private final HeadingListener recorder = new HeadingListener() {
        @Override
        public void onHeading(double heading) {
            headings.add(heading);
        }

        @Override
        public void onStep(long timestamp, double heading, double stdDev) {
            stepHeadings.add(heading);
        }
    };

    /** Vertical acceleration of 1 g plus a sinusoid of 0.3 g, sampled at 50 Hz; returns the end time. */
    private static long shake(MotionSensorHeadingEstimator estimator, long startMs, double hz, int samples) {
        // The phase is taken from the time since startMs, so each call starts at sin 0. The
        // returned time is startMs + 20 * samples, so a following call continues without a gap:
        // shake(…, 20, 2.0, 250) covers 5 s and returns 5020.
        long t = startMs;
        for (int i = 0; i < samples; i++, t += 20) {
            double z = G * (1 + 0.3 * Math.sin(2 * Math.PI * hz * (t - startMs) / 1000.0));
            estimator.onAcc(new SensorVectorImpl(t * MS, 0, 0, z));
        }
        return t;
    }

    @Test
    public void sinusoidGivesOneStepPerCycleButNoneCloserThanTheMinimumInterval() {
        MotionSensorHeadingEstimator estimator = MotionSensorHeadingEstimatorFactory.create(new SdkSettings());
        estimator.addListener(recorder);
        // One 1 g reading and two zero-rate gyro samples 10 ms apart leave the device flat and
        // still before any steps. No rotation follows, so step headings stay at 0.
        estimator.onAcc(new SensorVectorImpl(0, 0, 0, G));
        estimator.onGyro(new PoseVectorImpl(0, 0, 0, 0));
        estimator.onGyro(new PoseVectorImpl(10 * MS, 0, 0, 0));

        // 250 samples at 20 ms are 5 s; at 2 Hz that is 10 cycles, hence 10 steps.
        long end = shake(estimator, 20, 2.0, 250);
        assertEquals(10, stepHeadings.size());
        // 5 Hz rises come every 0.2 s; with 0.32 s between steps only every other one counts.
        shake(estimator, end, 5.0, 100);
        // 100 samples at 5 Hz are 2 s and 10 rises, of which every other one counts: 10 + 5.
        assertEquals(15, stepHeadings.size());
        assertEquals(0.0, stepHeadings.get(14), 1e-9);
    }

    @Test
    public void counterclockwiseTurnOfAFlatDeviceLowersTheHeadingLinearly() {
        MotionSensorHeadingEstimator estimator = MotionSensorHeadingEstimatorFactory.create(new SdkSettings());
        estimator.addListener(recorder);
        estimator.onAcc(new SensorVectorImpl(0, 0, 0, G));
        for (long t = 0; t <= 1000; t += 20) {
            // 51 samples over 1 s at a z rate of 0.5 rad/s; the heading falls as the device turns
            // counterclockwise.
            estimator.onGyro(new PoseVectorImpl(t * MS, 0, 0, 0.5));
        }
        double last = headings.get(headings.size() - 1);
        // The last reported heading must lie between -0.4 and -0.5 rad, with a tiny tolerance at
        // the -0.5 end.
        assertTrue(last < -0.4 && last > -0.5 - 1e-9);
    }

    @Test
    public void gatePassesOnEnoughTurnOrEnoughTime() {
        HeadingGate gate = new HeadingGate(new HeadingGateSettings() {
            @Override
            public double getMinTimeDiffForHeadingReport() {
                return 0.1;
            }

            @Override
            public double getMinHeadingDiffForHeadingReport() {
                return 0.05;
            }
        });
        // Each check compares with the last accepted heading and time, which is first 3.12 at 0.
        // At 50 ms the heading has moved 0.02 rad in 0.05 s, both under the limits, so it is
        // refused.
        assertTrue(gate.accept(3.12, 0));
        assertFalse(gate.accept(3.14, 50 * MS));
        // Across ±π the difference is small, not almost 2π.
        assertFalse(gate.accept(-3.14, 60 * MS));
        // 0.12 rad from 3.12 meets the 0.05 rad limit, so 3.0 at 70 ms becomes the new reference.
        assertTrue(gate.accept(3.0, 70 * MS));
        // Only 0.01 rad of change, but 101 ms have passed since 70 ms, which meets the 0.1 s
        // limit.
        assertTrue(gate.accept(3.01, 171 * MS));
        // 29 ms and 0.01 rad after the accepted 3.01, so it is refused.
        assertFalse(gate.accept(3.02, 200 * MS));
    }

    @Test
    public void switcherTakesTheFilterHeadingWithHysteresisAndBlendsAfterASwitch() {
        HeadingSwitcherImpl switcher = new HeadingSwitcherImpl(new SdkSettings());
        final List<Double> published = new ArrayList<>();
        switcher.addListener(new HeadingEstimateListener() {
            @Override
            public void onHeadingEstimate(HeadingEstimate headingEstimate) {
                published.add(headingEstimate.getHeading());
            }
        });
        switcher.setMotionHeading(0.0);
        switcher.onLocationAvailability(InternalAvailability.AVAILABLE);
        // 74° from the motion heading: more than the 70° that a switch to the filter allows.
        switcher.onNavFilterHeading(new NavFilterHeadingEstimate(1.3));
        switcher.onNavFilterHeading(new NavFilterHeadingEstimate(0.5));
        for (int i = 0; i < 9; i++) {
            switcher.onNavFilterHeading(new NavFilterHeadingEstimate(0.5));
        }
        // Within the 85° that keep the filter.
        switcher.onNavFilterHeading(new NavFilterHeadingEstimate(1.3));
        switcher.onLocationAvailability(InternalAvailability.NOT_AVAILABLE);
        switcher.setMotionHeading(0.0);

        // Before the 0.5 readings, two publications carry the motion heading 0, because the 1.3
        // reading is refused.
        assertEquals(0.0, published.get(0), 1e-9);
        assertEquals(0.0, published.get(1), 1e-9);
        // Published values are in degrees. The first accepted 0.5 reading moves a tenth of the way
        // from 0, and each further reading adds another 0.05 rad. The tenth reading (index 11)
        // reaches 0.5.
        assertEquals(Math.toDegrees(0.05), published.get(2), 1e-9);
        assertEquals(Math.toDegrees(0.5), published.get(11), 1e-9);
        assertEquals(Math.toDegrees(1.3), published.get(12), 1e-9);
        // Back on the motion heading 0, the first output moves a tenth of the way from 1.3: 1.3 -
        // 0.13.
        assertEquals(Math.toDegrees(1.3 - 0.13), published.get(13), 1e-9);
    }
}

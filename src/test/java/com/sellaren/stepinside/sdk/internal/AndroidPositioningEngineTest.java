/*
 * Exercises the engine that turns platform location fixes and motion-sensor headings into listener
 * events, all on Robolectric's paused main looper. Each test gets a fresh engine from setUp and
 * registers a recording listener through listenTo. It then simulates fixes through the shadow
 * LocationManager and idles the main looper so that posted callbacks run. The tests cover how one
 * GPS fix and one gyro turn reach listeners, the rule that fixes are requested only in
 * high-performance mode and only once location permission has been granted, and a switch that uses
 * platform fixes only while a nav-filter engine reports no location.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.sellaren.stepinside.sdk.AndroidLocationSource;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSensorHeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSensorHeadingEstimatorFactory;
import com.sellaren.stepinside.sdk.internal.obfuscated.PoseVectorImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorVectorImpl;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidPositioningEngineTest {
    private Application app;
    private AndroidMainThreadHandler handler;
    private AndroidPositioningEngine engine;
    private MotionSensorHeadingEstimator estimator;
    /**
     * Recording lists filled by the listener that listenTo registers; JUnit builds a new test
     * instance for each method, so they start empty in every test.
     */
    private final List<Location> received = new ArrayList<>();
    private final List<Heading> headings = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        estimator = MotionSensorHeadingEstimatorFactory.create(new SdkSettings());
        // The handler wraps the main looper, so engine callbacks queue there and reach listeners
        // only when a test idles the looper.
        handler = new AndroidMainThreadHandler(new Handler(Looper.getMainLooper()));
        engine = new AndroidPositioningEngine(app, 1000, estimator, handler);
    }

    /**
     * Overrides only the location and heading callbacks; the listener's other callbacks keep the
     * interface defaults, so availability and source events are not recorded.
     */
    private void listenTo(PositioningEngine positioning) {
        positioning.addListener(new PositioningApi.Listener() {
            @Override
            public void onLocationUpdated(Location location) {
                received.add(location);
            }

            @Override
            public void onHeadingUpdated(Heading heading) {
                headings.add(heading);
            }
        });
    }

    /**
     * Pushes one fix with accuracy 4 and the given time, then idles the main looper so anything
     * the engine posted reaches the listener before the caller asserts.
     */
    private void feedGpsFix(double latitude, double longitude, long time) {
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(4f);
        fix.setTime(time);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void androidFixAndThenMotionHeadingReachListeners() {
        listenTo(engine);
        // Permission is granted before start, so the engine's first location request can succeed
        // at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        engine.enterHighPerformanceMode();
        engine.start();
        shadowOf(Looper.getMainLooper()).idle();

        feedGpsFix(59.33, 18.06, 1000);

        assertEquals(1, received.size());
        Location location = received.get(0);
        assertEquals(59.33, location.getCoordinates().getLatitude(), 1e-9);
        assertEquals(18.06, location.getCoordinates().getLongitude(), 1e-9);
        assertEquals(4.0, location.getAccuracy(), 1e-9);
        // The fix's provider name becomes the location source, and the two are compared by
        // equality.
        assertEquals(new AndroidLocationSource(LocationManager.GPS_PROVIDER), location.getSource());

        // A flat device turning a quarter clockwise: heading 90 degrees.
        estimator.onAcc(new SensorVectorImpl(0, 0, 0, 9.81));
        estimator.onGyro(new PoseVectorImpl(0, 0, 0, 0));
        // 20_000_000 matches the 0.02 divisor, so the rate times the interval is a turn of pi/2 in
        // the negative z sense, which the assertion below expects as a heading of 90 degrees.
        estimator.onGyro(new PoseVectorImpl(20_000_000L, 0, 0, -Math.PI / 2 / 0.02));
        // Heading updates are posted to the main looper and need this idle to be delivered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, headings.size());
        assertEquals(90.0, headings.get(0).getHeading(), 1e-6);
    }

    @Test
    public void requestsOnlyInHighPerformanceAndRetriesUntilPermissionIsGranted() {
        listenTo(engine);
        // The engine is started without high-performance mode and without permission, so the fix
        // below is not passed on.
        engine.start();
        shadowOf(Looper.getMainLooper()).idle();
        feedGpsFix(1, 2, 1000);
        assertTrue(received.isEmpty());

        // High-performance mode alone is not enough while permission is still missing.
        engine.enterHighPerformanceMode();
        feedGpsFix(1, 2, 3000);
        assertTrue(received.isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Advancing the looper clock 5 seconds lets the engine's pending retry run, and it can now
        // request updates because permission exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        feedGpsFix(3, 4, 5000);
        assertEquals(1, received.size());

        // Leaving high-performance mode stops delivery, so the count stays at 1.
        engine.exitHighPerformanceMode();
        feedGpsFix(5, 6, 7000);
        assertEquals(1, received.size());
    }

    /** A nav-filter engine that reports what the test tells it. */
    private static final class NavFilterEngine extends BasePositioningApi {
        NavFilterEngine(MainThreadHandler handler) {
            super(handler);
        }

        /**
         * Lets the test push any availability value to listeners through the base class.
         */
        void report(LocationAvailability availability) {
            notifyLocationAvailabilityUpdated(availability);
        }

        @Override
        public boolean isActive() {
            return false;
        }

        @Override
        public void start() {
            // Starting reports NotAvailable at once, which the switch answers by turning to
            // platform fixes, as the test then expects.
            report(LocationAvailability.NotAvailable);
        }

        @Override
        public void stop() {
        }

        @Override
        public Integer getFloorNr(FloorId floorId) {
            return null;
        }

        @Override
        public void enterHighPerformanceMode() {
        }

        @Override
        public void exitHighPerformanceMode() {
        }
    }

    @Test
    public void switchUsesAndroidFixesOnlyWhileTheNavFilterHasNoLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NavFilterEngine navFilter = new NavFilterEngine(handler);
        // The nav-filter engine is passed first and the platform engine second.
        PositioningEngineSwitch engineSwitch = new PositioningEngineSwitch(navFilter, engine, handler);
        listenTo(engineSwitch);
        engineSwitch.enterHighPerformanceMode();
        engineSwitch.start();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after start this fix is not delivered; a fix gets through only after the looper
        // clock moves 5 seconds.
        feedGpsFix(1, 2, 1000);
        assertTrue(received.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        feedGpsFix(3, 4, 3000);
        assertEquals(1, received.size());

        // Once the nav filter reports Available, the switch stops passing on platform fixes, so
        // the count stays at 1.
        navFilter.report(LocationAvailability.Available);
        feedGpsFix(5, 6, 5000);
        assertEquals(1, received.size());
    }
}

/*
 * Drives the outdoor run screens with fake positions and sensor events. The first screen gets
 * positions through `SportTestKit.fix` and jumps through accelerometer events sent to its
 * listeners. The Google map screen gets positions through direct `onLocationUpdate` calls on a
 * GoogleMap whose delegate is a proxy. Other tests resume a run kept as JSON in the "sportResult"
 * pref and check that a run too short to keep is refused. The map service and the "sportResult"
 * pref outlive a test, so tests that start a run stop it, and the last kept run is reset.
 */
package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefsHelper;
import app.util.JsonUtil;
import app.util2.IntentNavigator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.material.tabs.TabLayout;
import com.xm.landavio.R;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.record.activity.SportResultActivity;
import com.xm.landavio.record.bean.ResultDataBean;
import com.xm.landavio.sport.outdoor.activity.GOutdoorSportActivity;
import com.xm.landavio.sport.outdoor.activity.OutdoorSportActivity;
import com.xm.landavio.sport.outdoor.helper.service.MapSportService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

/** An outdoor run: GPS fixes along a street make the distance, jumps felt by the phone's accelerometer make the steps. */
@RunWith(RobolectricTestRunner.class)
public class OutdoorRunTest {
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theOutdoorPagesStartOpensTheRun() throws Exception {
        SportTestKit.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout pages = main.findViewById(R.id.tl_sport);
        // The last tab is the one selected.
        pages.getTabAt(pages.getTabCount() - 1).select(); // the sport tab's outdoor page
        // Tapping this layout must start the outdoor run screen; `started` returns null when
        // nothing of that class was started.
        SportTestKit.tapOnScreen(main.findViewById(R.id.linearLayout11));
        assertNotNull(SportTestKit.started(main, OutdoorSportActivity.class));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void runCountsDistanceAndJumps() throws Exception {
        SportTestKit.signedIn();
        Context app = RuntimeEnvironment.getApplication();
        LocationManager gps = SportTestKit.gpsOn();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added to the shadow sensor manager, so the run screen finds one
        // when it registers its step listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Opened from a bare activity, so the intent the navigator builds is used as it is.
        IntentNavigator.openOutdoorSport(home);
        OutdoorSportActivity run = Robolectric.buildActivity(OutdoorSportActivity.class,
                SportTestKit.started(home, OutdoorSportActivity.class)).setup().get();
        // Positions and jumps are sent only once tracing has begun; the wait allows up to 10.
        SportTestKit.waitFor(() -> run.mapEntity != null && run.mapEntity.isTracing(), 10);
        // The run's map service is started as the screen sets up.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MapSportService.class.getName(), service.getComponent().getClassName());

        // Eight rounds, each with one new position and one jump.
        for (int i = 0; i < 8; i++) {
            SportTestKit.fix(gps, i);
            for (float g : new float[]{9.8f, 12f, 15f, 10f}) { // one jump: up through 15 m/s² and down
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                        .setValues(new float[]{0, 0, g}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            }
            // Real time passes as well as Robolectric's clock, so code reading the wall clock sees
            // each round as a separate moment.
            Thread.sleep(300);
            SportTestKit.waitFor(() -> false, 5);
        }
        // At least 5 of the 8 jumps must be counted as steps.
        assertTrue("jumps " + run.stepCount, run.stepCount >= 5);
        assertTrue("km " + run.distanceKm, run.distanceKm > 0.2);

        // Stop, then the over control: the two taps that end a run.
        SportTestKit.tapOnScreen(run.binding.stopSportButton);
        SportTestKit.tapOnScreen(run.binding.overLayout);
        assertNotNull(SportTestKit.started(run, SportResultActivity.class));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aRunKeptWhenTheAppStoppedGoesOnFromItsTime() throws Exception {
        SportTestKit.signedIn();
        SportTestKit.gpsOn();
        // A run kept as if the app stopped mid-run: a start 600 000 ms ago and 600 s of run time,
        // so both say ten minutes.
        ResultDataBean kept = new ResultDataBean(); // 10 minutes run, started 10 minutes ago
        kept.setStartSystemTime(System.currentTimeMillis() - 600_000);
        kept.setRunTime(600);
        // Stored as JSON under "sportResult" before the screen is built, so its setup finds the
        // kept run.
        PrefsHelper.putString2("sportResult", JsonUtil.toJson(kept));
        ActivityController<OutdoorSportActivity> screen = Robolectric.buildActivity(OutdoorSportActivity.class).setup();
        OutdoorSportActivity run = screen.get();
        SportTestKit.waitFor(() -> run.runSeconds > 0 && run.mapEntity.isTracing(), 10);
        // The counter resumes at the kept 600 s and does not start again from zero.
        assertEquals(600, run.runSeconds);
        screen.destroy(); // its service stopped, as the next run expects
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aRunTooShortToKeepSaysSoBeforeItCloses() throws Exception {
        SportTestKit.signedIn();
        SportTestKit.gpsOn();
        ActivityController<OutdoorSportActivity> screen = Robolectric.buildActivity(OutdoorSportActivity.class).setup();
        OutdoorSportActivity run = screen.get();
        SportTestKit.waitFor(() -> run.mapEntity.isTracing(), 10);
        SportTestKit.tapOnScreen(run.binding.stopSportButton);
        // No position has been sent, so the run has no distance.
        SportTestKit.tapOnScreen(run.binding.overLayout); // no metre run
        Dialog tip = ShadowDialog.getLatestDialog();
        ArrayList<View> warning = new ArrayList<>();
        // Searches the dialog's views for text containing "200". The null check keeps the lookup
        // from throwing when no dialog appeared.
        if (tip != null) tip.getWindow().getDecorView().findViewsWithText(warning, "200", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no warning shown", tip != null && tip.isShowing() && !warning.isEmpty());
        // The screen closes on its own after the warning; the wait allows up to 2.
        SportTestKit.waitFor(run::isFinishing, 2);
        assertTrue(run.isFinishing());
        // No result screen is started for the run.
        assertNull(SportTestKit.started(run, SportResultActivity.class));
        screen.pause().stop().destroy(); // its service stopped, as the next run expects
    }

    /** The Google map run, given fixes of a walk north (fix i about 55 m past the start) as its map passes them on: the
     *  host has no Play services to ready the map (it draws the route into nothing here), and its LocationManager refuses
     *  the GpsStatus listener the map's location source adds. */
    private static GOutdoorSportActivity googleMapRun(int fixes) throws Exception {
        SportTestKit.signedIn();
        SportTestKit.gpsOn();
        GOutdoorSportActivity run = Robolectric.buildActivity(GOutdoorSportActivity.class).setup().get();
        // Proxies created with the test's class loader stand in for the map's internal interfaces.
        ClassLoader loader = OutdoorRunTest.class.getClassLoader();
        // Every call on this polyline proxy returns null.
        Object line = Proxy.newProxyInstance(loader, new Class<?>[]{Class.forName("com.google.android.gms.internal.maps.zzz")},
                (proxy, method, args) -> null);
        // `addPolyline` returns the polyline proxy and every other delegate call returns null, so
        // drawing the route goes into nothing.
        run.googleMap = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(loader, new Class<?>[]{IGoogleMapDelegate.class},
                (proxy, method, args) -> method.getName().equals("addPolyline") ? line : null));
        run.onHeartRateChanged(120); // a heart rate monitor is on
        for (int i = 0; i < fixes; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each position moves 0.0005° of latitude north, about 111 km per degree × 0.0005 ≈
            // 55.6 m.
            fix.setLatitude(31.2304 + i * 0.0005);
            fix.setLongitude(121.4737);
            run.onLocationUpdate(fix);
            // Lets the screen handle each position before the next arrives.
            SportTestKit.waitFor(() -> false, 1);
        }
        return run;
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aGoogleMapRunCountsKilometresAndStepsAndIsKept() throws Exception {
        // Eight positions give seven gaps: 7 × 55.6 m ≈ 389 m, which is 0.39 km.
        GOutdoorSportActivity run = googleMapRun(8);
        SportTestKit.waitFor(() -> !run.heartValueList.isEmpty(), 10); // a heart rate is kept each 10 s
        // The result's steps must match the step count, a value separate from the heart rate of
        // 120 given earlier.
        assertEquals(String.valueOf(run.stepCount), run.resultData.getResultSteps()); // not the heart rate
        assertEquals(0.39f, run.distance, 0.02f); // 7 steps of about 55 m, in km
        assertEquals(390, run.resultData.getRunDistance(), 20); // m
        SportTestKit.tapOnScreen(run.binding.btnFinish);
        assertNotNull(SportTestKit.started(run, SportResultActivity.class));
        run.stopTrace(); // its service stopped, as the next run expects
        // "1" is written over the kept run, leaving the pref as the result screen would.
        PrefsHelper.putString2("sportResult", "1"); // and no run kept to go on from, as the result screen leaves it
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aGoogleMapRunUnder200mIsNotKept() throws Exception {
        // Three positions give two gaps: 2 × 55.6 m ≈ 111 m, under 200.
        GOutdoorSportActivity run = googleMapRun(3); // about 110 m
        SportTestKit.tapOnScreen(run.binding.btnFinish);
        assertTrue(run.isFinishing());
        assertNull(SportTestKit.started(run, SportResultActivity.class));
        // The toast that refuses the run names the 200 limit.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("200"));
        // Stops the run's tracing, so no service is left running for the next test.
        run.stopTrace();
    }
}

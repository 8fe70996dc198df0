/*
 * Runs the outdoor run screen under Robolectric, with GPS enabled by OldHost.gpsOn and fed through
 * the LocationManager shadow. The first test starts the run from MainActivity once six satellites
 * are reported. It starts OutdoorLocationService from the intent the screen issued, feeds sixty
 * fixes two seconds apart, and checks the shown distance and the average speed against the clock.
 * The second test holds the stop ring to pause, then taps Stop and Again and expects the run to
 * resume. Main-thread work runs only when the test idles the main looper, so every step is
 * followed by an idle or an OldHost pass.
 */
package com.dravitro.outdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.utils.BaseApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An outdoor run: started from the sport tab with location granted, its screen starts its location service and counts
 * the distance of the fixes it gets. */
@RunWith(RobolectricTestRunner.class)
public class OutdoorRunActivityTest {
    @Test
    public void countsTheDistanceRun() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        OldHost.storedLogin();
        LocationManager gps = OldHost.gpsOn();
        // the sport tab's outdoor page, once the phone sees enough satellites
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.radio_outdoor).performClick();
        // One second is idled so the outdoor page is in place before the satellite status arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GnssStatus.Builder sky = new GnssStatus.Builder();
        // Six GPS satellites with ids 1 to 6, 30 dB-Hz signal, 45 degrees elevation and azimuths
        // from 60 to 360 degrees, each marked with ephemeris, almanac and used in the fix.
        for (int i = 1; i <= 6; i++) sky.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 30, 45, 60 * i, true, true, true, false, 0, false, 0);
        shadowOf(gps).simulateGnssStatus(sky.build());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_begin_sport).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OutdoorRunActivity.class.getName(), started.getComponent().getClassName());

        OutdoorRunActivity run = Robolectric.buildActivity(OutdoorRunActivity.class, started).setup().get();
        // Robolectric only records the service start, so the test builds the service from that
        // intent and runs onCreate and onStartCommand itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(OutdoorLocationService.class.getName(), service.getComponent().getClassName());
        ServiceController<OutdoorLocationService> location =
                Robolectric.buildService(OutdoorLocationService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the countdown

        for (int i = 0; i < 60; i++) { // north at 5 m/s for two minutes
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each fix is 0.00009 degrees further north, about 10 m at roughly 111 km per degree,
            // which matches 5 m/s over the 2 s between fixes. Sixty fixes make 59 steps, about
            // 0.59 km, inside the 0.5 to 0.7 km asserted below.
            fix.setLatitude(31.2 + i * 0.00009);
            fix.setLongitude(121.4);
            fix.setAccuracy(5);
            fix.setSpeed(5);
            // Both time fields are set because the platform treats a Location lacking either as
            // incomplete.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        double km = Double.parseDouble(((TextView) run.findViewById(R.id.indoor_map_distance)).getText().toString());
        TextView clock = run.findViewById(R.id.indoor_two); // the run's clock counts wall time: let some pass
        // Text comparison works here because the clock is zero-padded as HH:MM:SS, so text order
        // is time order.
        OldHost.passUntil(() -> clock.getText().toString().compareTo("00:00:03") >= 0, Duration.ofSeconds(1));
        String[] shown = clock.getText().toString().split(":");
        // Converts the clock to hours. For example, 00:02:00 gives 2/60, about 0.0333 h, and 0.59
        // km over that is about 17.7 km/h.
        double hours = Integer.parseInt(shown[0]) + Integer.parseInt(shown[1]) / 60.0 + Integer.parseInt(shown[2]) / 3600.0;
        double average = Double.parseDouble(((TextView) run.findViewById(R.id.indoor_three)).getText().toString());
        location.destroy(); // its clock thread stops, as when the run ends
        assertTrue(km > 0.5 && km < 0.7);
        // The shown average must lie within 2 percent of distance over clock time.
        assertEquals(km / hours, average, km / hours * 0.02); // the average speed in km/h: distance over time
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aHeldRingPausesTheRunAndAgainGoesOn() throws Exception {
        OldHost.storedLogin();
        OldHost.gpsOn();
        // This screen is built without an intent, so it does not go through the sport tab or the
        // satellite check.
        OutdoorRunActivity run = Robolectric.buildActivity(OutdoorRunActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the countdown
        View ring = run.findViewById(R.id.outdoorStopButton1), paused = run.findViewById(R.id.stop_layout);
        int[] at = new int[2];
        // The ring's window coordinates are read so the touch can land on its centre.
        ring.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is dispatched, with no ACTION_UP, so the ring stays held while time
        // passes.
        run.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + ring.getWidth() / 2f, at[1] + ring.getHeight() / 2f, 0));
        OldHost.passUntil(paused::isShown, Duration.ofMillis(100)); // held until the ring fills
        OldHost.tapLabel(run, run.getString(R.string.k_stop));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // a run this short asks before it ends
        OldHost.tapLabel(run, run.getString(R.string.lbl_again));
        // After Again, the run buttons must be shown and the pause panel hidden.
        assertTrue(run.findViewById(R.id.runbtn_layout).isShown() && !paused.isShown());
    }
}

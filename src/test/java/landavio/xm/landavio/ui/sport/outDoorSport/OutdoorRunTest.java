package landavio.xm.landavio.ui.sport.outDoorSport;

import static com.xm.landavio.sport.SportTestKit.click;
import static com.xm.landavio.sport.SportTestKit.fix;
import static com.xm.landavio.sport.SportTestKit.gpsOn;
import static com.xm.landavio.sport.SportTestKit.next;
import static com.xm.landavio.sport.SportTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;

import com.amap.api.maps.model.LatLng;

import com.landavio.R;

import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.sport.LxbKit;
import landavio.xm.landavio.ui.sport.SportResultActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

/** An outdoor run on the AMap screen: each GPS fix along a street lengthens the track drawn on the map, and the run ends in its result; its screen closed, the phone's step counter no longer reports to it. */
@RunWith(RobolectricTestRunner.class)
public class OutdoorRunTest {
    @Test
    public void runDrawsItsTrack() throws Exception {
        LocationManager gps = gpsOn();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)); // a phone with a step counter

        ActivityController<SportMap1Activity> screen = Robolectric.buildActivity(SportMap1Activity.class).setup();
        SportMap1Activity run = screen.get();
        assertTrue(shadowOf(sensors).hasListener((SensorEventListener) run.mStepSensor));
        double reached = 0;
        for (int i = 0; i < 6; i++) {
            fix(gps, i);
            waitFor(() -> false, 2);
            if (i == 0) continue; // one fix is no track yet
            List<LatLng> track = run.tracedPolyline.getPoints();
            assertEquals(31.2304, track.get(0).latitude, 1e-9);
            assertTrue(track.get(track.size() - 1).latitude > reached);
            reached = track.get(track.size() - 1).latitude;
        }

        // While it runs only Stop shows; Stop gives way to Continue and End.
        assertTrue(run.btStopSport.isShown());
        assertFalse(run.llContinue.isShown() || run.llOver.isShown());
        click(run.btStopSport);
        assertTrue(run.llContinue.isShown() && run.llOver.isShown() && !run.btStopSport.isShown());
        click(run.llOver);
        next(run, SportResultActivity.class);
        screen.pause().stop().destroy();
        assertFalse(shadowOf(sensors).hasListener((SensorEventListener) run.mStepSensor));
    }

    /** Stop, then Continue, from the outdoor tab's start (the AMap screen, as on a Chinese phone): the fixes after Continue lengthen the run and the clock goes on; End hands over the whole distance. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void continueResumesTheRun() throws Exception {
        LxbKit.signedIn();
        LocationManager gps = gpsOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(LxbKit.find(main.getSupportFragmentManager(), SportOutdoorFragment.class).getView().findViewById(R.id.ll_start));
        SportMap1Activity run = Robolectric.buildActivity(SportMap1Activity.class, next(main, SportMap1Activity.class)).setup().get();
        for (int i = 0; i < 13; i++) {
            if (i == 5) click(run.btStopSport); // after about 220 m; the next two fixes are walked while stopped
            if (i == 7) click(run.llContinue);
            if (i == 5 || i == 7) assertEquals("0.22", run.tvOutdoorTotalDistance.getText().toString());
            String clock = run.tvDataTime.getText().toString();
            fix(gps, i);
            waitFor(() -> false, 2);
            if (i >= 7) assertTrue(run.tvDataTime.getText().toString().compareTo(clock) > 0);
        }
        // four steps of 55.6 m before Stop, and six after Continue (the first from the last fix walked while stopped)
        assertEquals("0.56", run.tvOutdoorTotalDistance.getText().toString());
        click(run.btStopSport);
        click(run.llOver);
        Intent result = next(run, SportResultActivity.class);
        assertEquals(556, result.getIntExtra("outdoorDistance", 0), 5);
    }
}

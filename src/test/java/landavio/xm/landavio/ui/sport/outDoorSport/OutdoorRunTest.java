package landavio.xm.landavio.ui.sport.outDoorSport;

import static com.xm.landavio.sport.SportTestKit.click;
import static com.xm.landavio.sport.SportTestKit.next;
import static com.xm.landavio.sport.SportTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.amap.api.maps.model.LatLng;

import landavio.xm.landavio.ui.sport.SportResultActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An outdoor run on the AMap screen: each GPS fix along a street lengthens the track drawn on the map, and the run ends in its result. */
@RunWith(RobolectricTestRunner.class)
public class OutdoorRunTest {
    @Test
    public void runDrawsItsTrack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        SportMap1Activity run = Robolectric.buildActivity(SportMap1Activity.class).setup().get();
        double reached = 0;
        for (int i = 0; i < 6; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.2304 + i * 0.0005); // about 55 m north each fix
            fix.setLongitude(121.4737);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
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
    }
}

package com.dravitro.outdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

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

/** An outdoor run: the run screen starts its location service and counts the distance of the fixes it gets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OutdoorRunActivityTest {
    @Test
    public void countsTheDistanceRun() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        OldHost.storedLogin();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setLocationEnabled(true);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        OutdoorRunActivity run = Robolectric.buildActivity(OutdoorRunActivity.class).setup().get();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(OutdoorLocationService.class.getName(), service.getComponent().getClassName());
        ServiceController<OutdoorLocationService> location =
                Robolectric.buildService(OutdoorLocationService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the countdown

        for (int i = 0; i < 60; i++) { // north at 5 m/s for two minutes
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.2 + i * 0.00009);
            fix.setLongitude(121.4);
            fix.setAccuracy(5);
            fix.setSpeed(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        double km = Double.parseDouble(((TextView) run.findViewById(R.id.indoor_map_distance)).getText().toString());
        location.destroy(); // its clock thread stops, as when the run ends
        assertTrue(km > 0.5 && km < 0.7);
    }
}

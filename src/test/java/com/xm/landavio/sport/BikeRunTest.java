package com.xm.landavio.sport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.xm.landavio.FsApplication;
import com.xm.landavio.sport.device.activity.bicycle.IndoorBicycleActivity;
import com.xm.landavio.sport.indoor.activity.SetTargetActivity;
import com.xm.landavio.sport.indoor.fragment.AllProgramFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Free mode on the stand-in bike: started from the program tab, the bike starts and its speed and distance arrive. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FsApplication.class)
public class BikeRunTest {
    @Test
    public void freeRideStartsTheBikeAndReadsIt() throws Exception {
        SportTestKit.signedIn();
        SportTestKit.connect("FS-BIKE");
        SetTargetActivity target = Robolectric.buildActivity(SetTargetActivity.class).setup().get();
        SportTestKit.waitFor(() -> true, 1);
        AllProgramFragment programs = null;
        for (Fragment f : target.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllProgramFragment) programs = (AllProgramFragment) f;
        }
        SportTestKit.tapRow(programs.recyclerView, 0); // free mode

        IndoorBicycleActivity ride = Robolectric.buildActivity(IndoorBicycleActivity.class,
                SportTestKit.started(target, IndoorBicycleActivity.class)).setup().get();
        // The screen asks the bike for its data once a second of real time, on a java.util.Timer.
        for (int i = 0; i < 120 && !(ride.bicycleData != null && ride.bicycleData.getDistance() > 100); i++) {
            SportTestKit.waitFor(() -> false, 1);
            Thread.sleep(200);
        }
        assertNotNull(ride.bicycleData);
        assertTrue(ride.bicycleData.getSpeed() > 0);
        assertTrue(ride.bicycleData.getDistance() > 100);
    }
}

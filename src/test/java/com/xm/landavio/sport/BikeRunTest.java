package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.landavio.R;
import com.xm.landavio.record.activity.SportResultActivity;

import com.xm.landavio.sport.device.activity.bicycle.IndoorBicycleActivity;
import com.xm.landavio.sport.indoor.activity.SetTargetActivity;
import com.xm.landavio.sport.indoor.fragment.AllProgramFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Free mode on the stand-in bike: started from the program tab, the bike starts, its speed and distance arrive, and
 * the stopped ride is saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class BikeRunTest {
    @Test
    public void freeRideStartsTheBikeAndReadsIt() throws Exception {
        String uid = SportTestKit.signedIn();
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
        for (int i = 0; i < 120 && !(ride.bicycleData != null && ride.bicycleData.getDistance() > 250); i++) {
            SportTestKit.waitFor(() -> false, 1);
            Thread.sleep(200);
        }
        assertTrue(ride.bicycleData.getSpeed() > 0);
        assertTrue(ride.bicycleData.getDistance() > 250);

        ride.findViewById(R.id.ll_sport_pause).performClick();
        ride.findViewById(R.id.ll_sport_pause1).performClick(); // stop: the bike stops, the ride is saved and shown
        Intent result = SportTestKit.next(ride, SportResultActivity.class);
        SportResultActivity shown = Robolectric.buildActivity(SportResultActivity.class, result).setup().get();
        assertTrue(Float.parseFloat(shown.binding.textViewCustomTenth.getText().toString()) > 0.2f); // km
        JsonArray records = new JsonArray();
        SportTestKit.waitFor(() -> {
            try {
                records.addAll(SportTestKit.call("record/getRecordDataNewPage2", "uid", uid, "type", "1000", "time_type", "0",
                        "curdate", "", "start", "0").getAsJsonArray("data"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return records.size() > 0;
        });
        assertEquals(1, records.size());
    }
}

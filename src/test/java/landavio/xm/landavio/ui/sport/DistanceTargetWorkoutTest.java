package landavio.xm.landavio.ui.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.landavio.R;

import landavio.xm.landavio.ui.newsport.IndoorNewDeviceActivity;
import landavio.xm.landavio.ui.sport.targetsSport.FixedDistanceFragment;
import landavio.xm.landavio.ui.sport.targetsSport.SetTargetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A distance target on the stand-in treadmill: chosen on the goal screen, run on the workout screen to its end, saved by the result screen. */
@RunWith(RobolectricTestRunner.class)
public class DistanceTargetWorkoutTest {
    @Test
    public void distanceTargetIsRunAndItsResultSaved() throws Exception {
        String uid = LxbKit.signedIn();
        SetTargetActivity goals = Robolectric.buildActivity(SetTargetActivity.class, LxbKit.treadmillConnected()).setup().get();
        // the goal the picker shows first: 0.25 km
        FixedDistanceFragment distance = LxbKit.find(goals.getSupportFragmentManager(), FixedDistanceFragment.class);
        View page = distance.getView();
        assertEquals("km", ((TextView) page.findViewById(R.id.tv_distance_unit)).getText().toString());
        assertNull(page.findViewById(R.id.et_value)); // the custom-value popup's, not the page's
        assertTrue(page.findViewById(R.id.ps_speed_pick).getHeight() > page.getHeight() / 3); // the picker has the page below the buttons
        LxbKit.tap(distance.getView().findViewById(R.id.bt_start_sport));

        Intent run = LxbKit.started(goals, IndoorNewDeviceActivity.class);
        Robolectric.buildActivity(IndoorNewDeviceActivity.class, run).setup();
        Intent result = LxbKit.started(goals, SportResultActivity.class);
        Robolectric.buildActivity(SportResultActivity.class, result).setup();
        LxbKit.waitFor(() -> {
            try {
                return LxbKit.call("record/getRecordDataNewPage2", "uid", uid).toString().contains("\"distance\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JsonObject row = LxbKit.call("record/getRecordDataNewPage2", "uid", uid).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // listed in kilometres, as the records list reads it: the goal's distance
        assertEquals(0.25, row.get("distance").getAsDouble(), 0.02);
    }

    @After
    public void allMachinesInRange() {
        LxbKit.allMachinesInRange();
    }
}

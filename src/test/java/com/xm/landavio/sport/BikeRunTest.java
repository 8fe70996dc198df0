package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.landavio.R;
import com.landavio.standin.ble.StandInDevice;
import com.xm.landavio.record.activity.SportResultActivity;

import com.xm.landavio.sport.device.activity.bicycle.IndoorBicycleActivity;
import com.xm.landavio.sport.device.activity.boat.IndoorBoatActivity;
import com.xm.landavio.sport.device.view.FitControlValueBaseView;
import com.xm.landavio.sport.indoor.activity.SetTargetActivity;
import com.xm.landavio.sport.indoor.fragment.AllProgramFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Free mode on the stand-in bike: started from the program tab, the bike starts, its speed and distance arrive, and
 * the ride, ended by the words on its screen (Stop, then End), is saved and shown; a resistance preset (from the bike's limits) sets the bike, and the pace shown
 * goes with the speed shown; on the stand-in rower too, a preset from its limits sets it. */
@RunWith(RobolectricTestRunner.class)
public class BikeRunTest {
    /** Free mode on the stand-in machine named name, started from the program tab. */
    static <T extends Activity> T freeRide(String name, Class<T> screen) throws Exception {
        SportTestKit.connect(name);
        SetTargetActivity target = Robolectric.buildActivity(SetTargetActivity.class).setup().get();
        SportTestKit.waitFor(() -> true, 1);
        AllProgramFragment programs = null;
        for (Fragment f : target.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllProgramFragment) programs = (AllProgramFragment) f;
        }
        SportTestKit.tapRow(programs.recyclerView, 0); // free mode
        return Robolectric.buildActivity(screen, SportTestKit.started(target, screen)).setup().get();
    }

    /** Lets the app's time and real time pass (the screen asks the bike for its data once a second of real time) until done. */
    private static void ride(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) {
            SportTestKit.waitFor(() -> false, 1);
            Thread.sleep(200);
        }
    }

    private static int resistance(String mac) {
        return SportTestKit.machine(mac, "resistance");
    }

    /** The value shown beside the label title on the run screen. */
    private static String shown(IndoorBicycleActivity ride, String title) {
        for (List<TextView> group : ride.valueGroups) if (group.get(1).getText().toString().equals(title)) return group.get(0).getText().toString();
        throw new AssertionError("no " + title);
    }

    @Test
    public void aResistancePresetSetsTheBikeAndThePaceFollowsTheSpeed() throws Exception {
        SportTestKit.signedIn();
        IndoorBicycleActivity ride = freeRide("FS-BIKE", IndoorBicycleActivity.class);
        ride(() -> ride.bicycleData != null && ride.leftValueLayout.getVisibility() == View.VISIBLE && ride.bicycleData.getSpeed() > 0); // the bike's limits came
        SportTestKit.click(ride.leftValueLayout); // resistance: its panel takes the bike's presets
        ride(() -> ride.controlValueView.button3.getText().toString().equals("12"));
        assertEquals("12", ride.controlValueView.button3.getText().toString()); // half the bike's 24 levels
        SportTestKit.click(ride.controlValueView.button3);
        ride(() -> resistance("A0:B1:C2:D3:E4:12") == 12 && ride.bicycleData.getResistance() == 12);
        assertEquals(12, resistance("A0:B1:C2:D3:E4:12"));

        String pace = shown(ride, ride.getString(R.string.pace)), speed = shown(ride, ride.getString(R.string.speed));
        String[] minSec = pace.split("['\"]");
        int paceSeconds = Integer.parseInt(minSec[0]) * 60 + Integer.parseInt(minSec[1]);
        assertEquals(pace + " at " + speed + " km/h", 3600 / Float.parseFloat(speed), paceSeconds, 3);
    }

    /** A finger put on (ACTION_DOWN) or lifted from (ACTION_UP) the view. */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void afterPlusAndMinusHeldTogetherMinusAloneStepsDown() throws Exception {
        SportTestKit.signedIn();
        IndoorBicycleActivity ride = freeRide("FS-BIKE", IndoorBicycleActivity.class);
        ride(() -> ride.bicycleData != null && ride.leftValueLayout.getVisibility() == View.VISIBLE && ride.bicycleData.getSpeed() > 0);
        SportTestKit.click(ride.leftValueLayout);
        ride(() -> ride.controlValueView.button3.getText().toString().equals("12"));
        SportTestKit.click(ride.controlValueView.button3); // resistance 12
        FitControlValueBaseView panel = ride.controlValueView;
        touch(panel.addButton, MotionEvent.ACTION_DOWN);
        touch(panel.minusButton, MotionEvent.ACTION_DOWN); // a second finger on minus
        touch(panel.addButton, MotionEvent.ACTION_UP);
        touch(panel.minusButton, MotionEvent.ACTION_UP);
        int before = panel.currentValue;
        touch(panel.minusButton, MotionEvent.ACTION_DOWN); // held for a second
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        touch(panel.minusButton, MotionEvent.ACTION_UP);
        assertTrue(before + " to " + panel.currentValue, panel.currentValue <= before - 5);
    }

    @Test
    public void aResistancePresetSetsTheRower() throws Exception {
        SportTestKit.signedIn();
        IndoorBoatActivity row = freeRide("FS-ROWER", IndoorBoatActivity.class);
        ride(() -> row.boatData != null && row.leftValueLayout.getVisibility() == View.VISIBLE && row.boatData.getSpeed() > 0);
        assertEquals(View.VISIBLE, row.leftValueLayout.getVisibility()); // the rower's limits came: its resistance shows
        SportTestKit.click(row.leftValueLayout);
        ride(() -> row.controlValueView.button4.getText().toString().equals("24"));
        assertEquals("24", row.controlValueView.button4.getText().toString()); // the rower's 24 levels
        SportTestKit.click(row.controlValueView.button3);
        ride(() -> resistance("A0:B1:C2:D3:E4:13") == 12 && row.boatData.getResistance() == 12);
        assertEquals(12, resistance("A0:B1:C2:D3:E4:13"));
    }

    @Test
    public void aShortRunningStatusFromTheRowerKeepsTheRowGoing() throws Exception {
        SportTestKit.signedIn();
        IndoorBoatActivity row = freeRide("FS-ROWER", IndoorBoatActivity.class);
        ride(() -> row.boatData != null && row.boatData.getSpeed() > 0);
        java.lang.reflect.Method send = StandInDevice.class.getDeclaredMethod("send", byte[].class);
        send.setAccessible(true);
        send.invoke(StandInDevice.find("A0:B1:C2:D3:E4:13"), (Object) StandInDevice.frame(0x42, 0x02)); // running, no values with it
        SportTestKit.waitFor(() -> false, 1);
        assertEquals(2, row.boatData.getCurrentState());
        assertTrue(row.boatData.getSpeed() > 0);
    }

    @Test
    public void freeRideStartsTheBikeAndReadsIt() throws Exception {
        String uid = SportTestKit.signedIn();
        IndoorBicycleActivity ride = freeRide("FS-BIKE", IndoorBicycleActivity.class);
        ride(() -> ride.bicycleData != null && ride.bicycleData.getDistance() > 250);
        assertTrue(ride.bicycleData.getSpeed() > 0);
        assertTrue(ride.bicycleData.getDistance() > 250);

        SportTestKit.tapLabel(ride, ride.getString(R.string.k_stop)); // the end panel opens
        SportTestKit.tapLabel(ride, ride.getString(R.string.k_continue)); // and shuts: the ride goes on
        assertFalse(ride.findViewById(R.id.cl_end).isShown());
        SportTestKit.tapLabel(ride, ride.getString(R.string.k_stop));
        SportTestKit.tapLabel(ride, ride.getString(R.string.k_end)); // the bike stops, the ride is saved and shown
        ride(() -> org.robolectric.Shadows.shadowOf(ride).peekNextStartedActivity() != null); // the stop comes with a poll of real time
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

/*
 * Four tests drive the distance goal through the app's screens against the machines LxbKit sets
 * up, and check the outcome in the app's statics, its views or the backend's records endpoint.
 * Robolectric starts no activity by itself, so each test catches the intent a screen sent with
 * LxbKit.started and builds the next screen from it. The chosen device, the last workout's data
 * and the goal live in statics that outlive a test, so the @After hook puts the machines back and
 * the bike test changes machines with nextMachine.
 */
package landavio.xm.landavio.ui.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.landavio.R;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;

import app.core.common.util.AppConstants;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceActivity;
import landavio.xm.landavio.ui.sport.targetsSport.FixedDistanceFragment;
import landavio.xm.landavio.ui.sport.targetsSport.SetTargetActivity;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A distance target on the stand-in treadmill: chosen on the goal screen, run on the workout screen to its end, saved by the result screen. */
@RunWith(RobolectricTestRunner.class)
public class DistanceTargetWorkoutTest {
    @Test
    public void distanceTargetIsRunAndItsResultSaved() throws Exception {
        // Each run registers a fresh user, so the records queried below belong to this workout
        // alone; the uid is kept for that query.
        String uid = LxbKit.signedIn();
        // The goal screen is built from the intent the sport tab sent after its start tap, so it
        // opens as it would after connecting.
        SetTargetActivity goals = Robolectric.buildActivity(SetTargetActivity.class, LxbKit.treadmillConnected()).setup().get();
        // the goal the picker shows first: 0.25 km
        FixedDistanceFragment distance = LxbKit.find(goals.getSupportFragmentManager(), FixedDistanceFragment.class);
        View page = distance.getView();
        // The unit shown is km, which is why the saved distance is compared as 0.25 below.
        assertEquals("km", ((TextView) page.findViewById(R.id.tv_distance_unit)).getText().toString());
        assertNull(page.findViewById(R.id.et_value)); // the custom-value popup's, not the page's
        assertTrue(page.findViewById(R.id.ps_speed_pick).getHeight() > page.getHeight() / 3); // the picker has the page below the buttons
        LxbKit.tap(distance.getView().findViewById(R.id.bt_start_sport));

        // The run screen is built but not kept; it ends by itself when the goal is reached and
        // starts the result screen.
        Intent run = LxbKit.started(goals, IndoorNewDeviceActivity.class);
        Robolectric.buildActivity(IndoorNewDeviceActivity.class, run).setup();
        // The goal screen is passed as host although the run screen starts the result; started
        // also drains the application's queue of started activities, where that start lands.
        Intent result = LxbKit.started(goals, SportResultActivity.class);
        Robolectric.buildActivity(SportResultActivity.class, result).setup();
        // Saving happens on the server's threads while waitFor advances the looper;
        // BooleanSupplier cannot throw a checked exception, so a failed call is rethrown as an
        // AssertionError.
        LxbKit.waitFor(() -> {
            try {
                return LxbKit.call("record/getRecordDataNewPage2", "uid", uid).toString().contains("\"distance\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The first group's first record; a new user has only this workout.
        JsonObject row = LxbKit.call("record/getRecordDataNewPage2", "uid", uid).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // listed in kilometres, as the records list reads it: the goal's distance
        assertEquals(0.25, row.get("distance").getAsDouble(), 0.02);
    }

    /** The same goal on a bike right after a treadmill workout, in one run of the app: the bike's data reaches its workout. */
    @Test
    public void aBikeDistanceRunsAfterATreadmillOne() throws Exception {
        LxbKit.signedIn();
        SetTargetActivity goals = Robolectric.buildActivity(SetTargetActivity.class, LxbKit.treadmillConnected()).setup().get();
        LxbKit.tap(LxbKit.find(goals.getSupportFragmentManager(), FixedDistanceFragment.class).getView().findViewById(R.id.bt_start_sport));
        ActivityController<IndoorNewDeviceActivity> treadmill = Robolectric.buildActivity(IndoorNewDeviceActivity.class,
                LxbKit.started(goals, IndoorNewDeviceActivity.class)).setup();
        // The treadmill workout runs only until its data has arrived, then closes without a
        // result.
        LxbKit.waitFor(() -> IndoorSportDataModel.sportDataLiveData.getValue() instanceof RunningSportDataBean);
        treadmill.pause().stop().destroy();

        // Unlike onlyInRange, sportDataLiveData is left holding the treadmill's data, so the
        // bike's data must replace it.
        LxbKit.nextMachine("bike");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SportDeviceFragment sport = LxbKit.find(main.getSupportFragmentManager(), SportDeviceFragment.class);
        // Start is tapped only once the scan has chosen the bike and read its type.
        LxbKit.waitFor(() -> FSApplication.getCurrentBluetoothDevice() != null && FSApplication.getCurrentBluetoothDevice().getDeviceType() != null);
        LxbKit.tap(sport.getView().findViewById(R.id.ll_start));
        goals = Robolectric.buildActivity(SetTargetActivity.class, LxbKit.started(main, SetTargetActivity.class)).setup().get();
        LxbKit.tap(LxbKit.find(goals.getSupportFragmentManager(), FixedDistanceFragment.class).getView().findViewById(R.id.bt_start_sport));
        Robolectric.buildActivity(IndoorNewDeviceActivity.class, LxbKit.started(goals, IndoorNewDeviceActivity.class)).setup();
        LxbKit.waitFor(() -> IndoorSportDataModel.sportDataLiveData.getValue() instanceof BicycleSportDataBean);
        // waitFor returns quietly after 600 rounds, so this assertion is what fails the test.
        assertTrue(IndoorSportDataModel.sportDataLiveData.getValue() instanceof BicycleSportDataBean);
    }

    @Test
    public void customDistanceLeftEmptyKeepsTheGoal() throws Exception {
        LxbKit.signedIn();
        SetTargetActivity goals = Robolectric.buildActivity(SetTargetActivity.class, LxbKit.treadmillConnected()).setup().get();
        FixedDistanceFragment distance = LxbKit.find(goals.getSupportFragmentManager(), FixedDistanceFragment.class);
        LxbKit.tap(distance.getView().findViewById(R.id.bt_custom));
        LxbKit.tap(distance.popupWindow.getContentView().findViewById(R.id.ll_save_value)); // nothing typed
        // Saving with an empty field leaves the popup open and the goal at its default.
        assertTrue(distance.popupWindow.isShowing());
        assertEquals("0.25", distance.tvGoalsDistance.getText().toString());
    }

    /** The target workout screen closed with the treadmill connected: the machine's data no longer reaches it. */
    @Test
    public void aClosedTargetWorkoutGetsNoMoreData() throws Exception {
        LxbKit.signedIn();
        LxbKit.treadmillConnected();
        // The screen gets no intent; its device and goal are put in the AppConstants statics
        // beforehand.
        AppConstants.currentDevice = FSApplication.getCurrentBluetoothDevice();
        AppConstants.targetType = "FixedDistance";
        AppConstants.targetValue = "0.25";
        ActivityController<TargetSportActivity> run = Robolectric.buildActivity(TargetSportActivity.class).setup();
        // Data reaching the open screen shows the connection feeds it before it is closed.
        LxbKit.waitFor(() -> run.get().sportData != null);
        run.pause().stop().destroy();
        // Cleared after destroy, so any value seen later came from the machine.
        run.get().sportData = null;
        // Each waitFor round idles the looper 500 ms, so passing 3000 ms takes seven rounds,
        // ending 3500 ms on.
        long until = android.os.SystemClock.uptimeMillis() + 3000;
        LxbKit.waitFor(() -> android.os.SystemClock.uptimeMillis() > until);
        assertNull(run.get().sportData);
    }

    /**
     * Resets the machines and disconnects the Bluetooth client, even after a failure.
     */
    @After
    public void allMachinesInRange() {
        LxbKit.allMachinesInRange();
    }
}

/*
 * Tests the training-plan flow from start to end, sharing one server-side user across all its
 * steps. It signs up a user with a birthday and body data and stores that profile locally. It then
 * steps through plan creation, picking first rows and today's weekday, and checks the plan both on
 * MyTrainPlanActivity and through plan API calls. Finally, it opens the plan's detail and today's
 * task, picks the treadmill found by the scan, runs it past 250 m, stops by hand, waits until the
 * record is saved, and reopens today's task to see it marked done.
 */
package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHelper;

import com.google.gson.JsonArray;
import com.landavio.R;
import com.landavio.standin.ble.StandInDevice;
import com.xm.landavio.index.fragment.SportDeviceFragment;
import com.xm.landavio.record.activity.SportResultActivity;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadProgramActivity;
import com.xm.landavio.sport.training.activity.ChooseTrainingDeviceActivity;
import com.xm.landavio.sport.training.activity.CustomizeTrainingActivity;
import com.xm.landavio.sport.training.activity.HistoryDiseaseActivity;
import com.xm.landavio.sport.training.activity.MyTrainPlanActivity;
import com.xm.landavio.sport.training.activity.MyTrainingPlanDetailActivity;
import com.xm.landavio.sport.training.activity.TodayPlanDetailActivity;
import com.xm.landavio.sport.training.activity.TrainingLevelActivity;
import com.xm.landavio.sport.training.activity.TrainingPlanDateActivity;
import com.xm.landavio.sport.training.activity.TrainingPlanTypeActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A training plan made through its five steps on today's weekday, listed under my plans; today's task runs on the stand-in treadmill and is saved. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest {
    /**
     * Takes the Intent that from started for screen, found through SportTestKit.next, and builds
     * that activity through setup so each step works on a live screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        return Robolectric.buildActivity(screen, SportTestKit.next(from, screen)).setup().get();
    }

    @Test
    public void planIsMadeListedAndStartsTodaysTask() throws Exception {
        app.util2.Validator.lastClickTime = 0; // a fresh app's, not the last tap of an earlier test on another clock
        String uid = SportTestKit.signedIn();
        // Gives the profile a birthday, height, weight and gender on the server before the plan
        // screens read them.
        SportTestKit.call("user/saveUserInfo", "uid", uid, "birthday", "1990-05-01", "height", "175", "weight", "70", "gender", "0");
        // Stores the server's answer under "userData" in the local preferences, where the plan
        // screens read the profile.
        PrefsHelper.putValue("userData", SportTestKit.call("user/getUserInfo", "uid", uid).toString());

        MyTrainPlanActivity plans = Robolectric.buildActivity(MyTrainPlanActivity.class).setup().get();
        SportTestKit.click(plans.findViewById(R.id.ll_plan_create));
        CustomizeTrainingActivity body = next(plans, CustomizeTrainingActivity.class);
        // The age field shows whole years: on the day before a birthday, Period.getYears() is one
        // lower than the difference of the calendar years.
        assertEquals(java.time.Period.between(java.time.LocalDate.of(1990, 5, 1), java.time.LocalDate.now()).getYears() + "", body.etAgeValue.getText().toString()); // whole years
        SportTestKit.click(body.findViewById(R.id.bt_customize_next));
        TrainingPlanTypeActivity type = next(body, TrainingPlanTypeActivity.class);
        SportTestKit.tapRow(type.rvTrainingPlainType, 0);
        SportTestKit.click(type.findViewById(R.id.bt_customize_next));
        TrainingPlanDateActivity days = next(type, TrainingPlanDateActivity.class);
        int[] weekdays = {R.id.bt_sunday, R.id.bt_monday, R.id.bt_tuesday, R.id.bt_wednesday, R.id.bt_thursday, R.id.bt_friday, R.id.bt_saturday};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); minus 1 indexes the Sunday-first
        // array, so Wednesday, 4, picks bt_wednesday.
        SportTestKit.click(days.findViewById(weekdays[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]));
        SportTestKit.click(days.findViewById(R.id.bt_training_date_next));
        HistoryDiseaseActivity disease = next(days, HistoryDiseaseActivity.class);
        SportTestKit.tapRow(disease.rvHistoryDiseaseChoose, 0);
        SportTestKit.click(disease.findViewById(R.id.bt_training_plan_confirm));
        TrainingLevelActivity level = next(disease, TrainingLevelActivity.class);
        SportTestKit.tapRow(level.findViewById(R.id.rv_training_level), 0);
        SportTestKit.click(level.findViewById(R.id.bt_next));
        // The level screen must finish before MyTrainPlanActivity is taken from its started list.
        SportTestKit.waitFor(level::isFinishing);

        MyTrainPlanActivity made = next(level, MyTrainPlanActivity.class);
        SportTestKit.waitFor(() -> made.rvAllPlan.getAdapter() != null && made.rvAllPlan.getAdapter().getItemCount() > 0);
        assertEquals(1, made.rvAllPlan.getAdapter().getItemCount());
        JsonArray mine = SportTestKit.call("plan/getMyPlan", "uid", uid).getAsJsonArray("data");
        assertEquals(1, mine.size());
        String planId = mine.get(0).getAsJsonObject().get("pid").getAsString(); // the user's plan, not the chosen type
        // The plan's planId must equal the type chosen on TrainingPlanTypeActivity; pid only
        // identifies the user's own plan.
        assertEquals(type.selectedPlanId, SportTestKit.call("plan/getPlanList", "uid", uid, "pid", planId).getAsJsonObject("data").get("planId").getAsString());

        // The plan's detail: one training day a week, its first and last day; today's task is still to do.
        SportTestKit.waitFor(() -> made.rvAllPlan.findViewHolderForAdapterPosition(0) != null);
        SportTestKit.click(made.rvAllPlan.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_plan_status));
        MyTrainingPlanDetailActivity detail = next(made, MyTrainingPlanDetailActivity.class);
        TextView week = detail.findViewById(R.id.tv_myplan_week_day), dates = detail.findViewById(R.id.tv_myplan_day_time);
        SportTestKit.waitFor(() -> week.getText().length() > 0);
        // Only one weekday was picked, so the detail shows 1 training day per week.
        assertEquals("1", week.getText().toString());
        // Two runs of eight digits joined by "~" are the plan's first and last day.
        assertTrue(dates.getText().toString(), dates.getText().toString().matches("\\d{8}~\\d{8}"));
        StandInDevice.renew(); // machines at rest, as no earlier test left them
        // Bluetooth is switched on through Robolectric's shadow adapter, so the device choice can
        // scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SportTestKit.click(detail.findViewById(R.id.bt_start_my_plan));
        TodayPlanDetailActivity today = next(detail, TodayPlanDetailActivity.class);
        RecyclerView task = today.findViewById(R.id.rv_program_detail);
        SportTestKit.waitFor(() -> task.getAdapter() != null); // today's task has come from the server
        Thread.sleep(600); // the screen drops a tap within half a second of the last one
        SportTestKit.click(today.findViewById(R.id.bt_start_program));

        // The stand-in treadmill is found and chosen; the task runs on it until stopped by hand, and is saved.
        ChooseTrainingDeviceActivity choice = next(today, ChooseTrainingDeviceActivity.class);
        // The device list is a fragment inside ChooseTrainingDeviceActivity, looked up by its
        // container id.
        SportDeviceFragment devices = (SportDeviceFragment) choice.getSupportFragmentManager().findFragmentById(R.id.sport_device_fg);
        // The scanned layout becomes visible only once a device has been found; tapping start
        // before that has nothing to pick.
        SportTestKit.waitFor(() -> devices.scannedLayout.getVisibility() == View.VISIBLE);
        SportTestKit.click(devices.startLayout);
        IndoorTreadProgramActivity running = next(choice, IndoorTreadProgramActivity.class);
        // The task runs until at least 250 m have been covered, then it is stopped by hand.
        SportTestKit.waitFor(() -> running.runningData.getDistance() >= 250);
        SportTestKit.click(running.findViewById(R.id.ll_sport_pause1));
        next(running, SportResultActivity.class);
        // The result screen alone does not prove the save, so the records API is polled until it
        // returns at least one record.
        SportTestKit.waitFor(() -> { // the record is saved
            try {
                return SportTestKit.call("record/getRecordDataNewPage2", "uid", uid, "type", "0", "time_type", "0", "curdate", "",
                        "start", "0").getAsJsonArray("data").size() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Today's task now shows as done.
        TodayPlanDetailActivity again = Robolectric.buildActivity(TodayPlanDetailActivity.class, today.getIntent()).setup().get();
        TextView start = again.findViewById(R.id.bt_start_program);
        SportTestKit.waitFor(() -> start.getText().toString().equals(again.getString(R.string.today_complete)));
        assertEquals(again.getString(R.string.today_complete), start.getText().toString());
    }
}

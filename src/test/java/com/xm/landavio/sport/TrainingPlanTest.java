package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import app.prefs.PrefsHelper;

import com.google.gson.JsonArray;
import com.landavio.R;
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

/** A training plan made through its five steps on today's weekday, listed under my plans; its detail starts today's task. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest {
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = SportTestKit.started(from, screen);
        assertNotNull(screen.getSimpleName(), intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void planIsMadeListedAndStartsTodaysTask() throws Exception {
        String uid = SportTestKit.signedIn();
        SportTestKit.call("user/saveUserInfo", "uid", uid, "birthday", "1990-05-01", "height", "175", "weight", "70", "gender", "0");
        PrefsHelper.putValue("userData", SportTestKit.call("user/getUserInfo", "uid", uid).toString());

        MyTrainPlanActivity plans = Robolectric.buildActivity(MyTrainPlanActivity.class).setup().get();
        SportTestKit.click(plans.findViewById(R.id.ll_plan_create));
        CustomizeTrainingActivity body = next(plans, CustomizeTrainingActivity.class);
        SportTestKit.click(body.findViewById(R.id.bt_customize_next));
        TrainingPlanTypeActivity type = next(body, TrainingPlanTypeActivity.class);
        SportTestKit.tapRow(type.rvTrainingPlainType, 0);
        SportTestKit.click(type.findViewById(R.id.bt_customize_next));
        TrainingPlanDateActivity days = next(type, TrainingPlanDateActivity.class);
        int[] weekdays = {R.id.bt_sunday, R.id.bt_monday, R.id.bt_tuesday, R.id.bt_wednesday, R.id.bt_thursday, R.id.bt_friday, R.id.bt_saturday};
        SportTestKit.click(days.findViewById(weekdays[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]));
        SportTestKit.click(days.findViewById(R.id.bt_training_date_next));
        HistoryDiseaseActivity disease = next(days, HistoryDiseaseActivity.class);
        SportTestKit.tapRow(disease.rvHistoryDiseaseChoose, 0);
        SportTestKit.click(disease.findViewById(R.id.bt_training_plan_confirm));
        TrainingLevelActivity level = next(disease, TrainingLevelActivity.class);
        SportTestKit.tapRow(level.findViewById(R.id.rv_training_level), 0);
        SportTestKit.click(level.findViewById(R.id.bt_next));
        SportTestKit.waitFor(level::isFinishing);

        MyTrainPlanActivity made = next(level, MyTrainPlanActivity.class);
        SportTestKit.waitFor(() -> made.rvAllPlan.getAdapter() != null && made.rvAllPlan.getAdapter().getItemCount() > 0);
        assertEquals(1, made.rvAllPlan.getAdapter().getItemCount());
        JsonArray mine = SportTestKit.call("plan/getMyPlan", "uid", uid).getAsJsonArray("data");
        assertEquals(1, mine.size());
        String planId = mine.get(0).getAsJsonObject().get("pid").getAsString(); // the user's plan, not the chosen type
        assertEquals(type.selectedPlanId, SportTestKit.call("plan/getPlanList", "uid", uid, "pid", planId).getAsJsonObject("data").get("planId").getAsString());

        // The plan's detail: one training day a week, its first and last day; today's task is still to do.
        SportTestKit.waitFor(() -> made.rvAllPlan.findViewHolderForAdapterPosition(0) != null);
        SportTestKit.click(made.rvAllPlan.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_plan_status));
        MyTrainingPlanDetailActivity detail = next(made, MyTrainingPlanDetailActivity.class);
        TextView week = detail.findViewById(R.id.tv_myplan_week_day), dates = detail.findViewById(R.id.tv_myplan_day_time);
        SportTestKit.waitFor(() -> week.getText().length() > 0);
        assertEquals("1", week.getText().toString());
        assertTrue(dates.getText().toString(), dates.getText().toString().matches("\\d{8}~\\d{8}"));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SportTestKit.click(detail.findViewById(R.id.bt_start_my_plan));
        TodayPlanDetailActivity today = next(detail, TodayPlanDetailActivity.class);
        SportTestKit.waitFor(() -> false, 2);
        SportTestKit.click(today.findViewById(R.id.bt_start_program));
        assertNotNull(SportTestKit.started(today, ChooseTrainingDeviceActivity.class));
    }
}

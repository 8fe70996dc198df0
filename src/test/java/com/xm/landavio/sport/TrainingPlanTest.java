package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import app.prefs.PrefsHelper;

import com.google.gson.JsonArray;
import com.landavio.R;
import com.xm.landavio.sport.training.activity.CustomizeTrainingActivity;
import com.xm.landavio.sport.training.activity.HistoryDiseaseActivity;
import com.xm.landavio.sport.training.activity.MyTrainPlanActivity;
import com.xm.landavio.sport.training.activity.TrainingLevelActivity;
import com.xm.landavio.sport.training.activity.TrainingPlanDateActivity;
import com.xm.landavio.sport.training.activity.TrainingPlanTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A training plan made through its five steps, kept by the server and listed under my plans. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest {
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = SportTestKit.started(from, screen);
        assertNotNull(screen.getSimpleName(), intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void planIsMadeAndListed() throws Exception {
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
        SportTestKit.click(days.findViewById(R.id.bt_monday));
        SportTestKit.click(days.findViewById(R.id.bt_thursday));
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
    }
}

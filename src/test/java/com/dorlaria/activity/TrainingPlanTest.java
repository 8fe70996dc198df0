package com.dorlaria.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.landavio.OldHost;
import com.landavio.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old version's training plans: a plan and its level chosen, a start day picked, its tasks listed under their date, and the plan started. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest {
    private static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        return Robolectric.buildActivity(screen, OldHost.started(screen)).setup().get();
    }

    private static void tapFirstRow(ListView list) throws InterruptedException {
        OldHost.passUntil(() -> list.getChildCount() > 0, Duration.ofMillis(500));
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    @Test
    public void aChosenPlanIsListedByDateAndStarts() throws Exception {
        OldHost.register("plan.runner@example.com");
        ChoosePlanActivity plans = Robolectric.buildActivity(ChoosePlanActivity.class).setup().get();
        tapFirstRow(plans.findViewById(R.id.choose_plan_listview));
        tapFirstRow(next(LevelPlanActivity.class).findViewById(R.id.choose_plan_listview));
        ViewGroup day = (ViewGroup) ((ViewGroup) next(StartTimePlanActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        day.getChildAt(1).performClick(); // the day picker's OK: today

        TrainingListPlanActivity tasks = next(TrainingListPlanActivity.class);
        ListView list = tasks.findViewById(R.id.listview);
        OldHost.passUntil(() -> list.getChildCount() > 0, Duration.ofMillis(500));
        OldHost.pass(1, Duration.ofMillis(500)); // laid out, the list pins the first task's date above it
        tasks.findViewById(R.id.plan_begin_implement_tv).performClick();
        assertNotNull(OldHost.started(DetailPlanActivity.class));
    }
}

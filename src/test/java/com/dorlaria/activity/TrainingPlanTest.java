/*
 * Robolectric tests of training plans. next builds the screen that a previous tap launched, and
 * tapFirstRow waits for a list to fill before tapping its first row. The main test chains them
 * through choosing a plan, a level and a start day three days ahead, previewing and starting the
 * plan, then checks it under Me and from Discovery. The other tests check three cases. A plan
 * look-up that finishes after the main screen is destroyed opens nothing. Two quick refreshes
 * after an empty list show a plan started meanwhile only once. A stored plan without tasks still
 * opens its detail.
 */
package com.dorlaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.db.PlanDetailInfo_db;
import com.dorlaria.bean.TraningListBean;
import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The old version's training plans: from Discovery a plan and its level chosen, a start day to come picked, the plan previewed by date
 *  and started, its detail on its first day, which will begin; then listed under Me with its name, and found running from Discovery. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest {
    /**
     * Builds and sets up the screen from the intent that OldHost.started reports for its class, so
     * it opens with the extras the app passed.
     */
    private static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        return Robolectric.buildActivity(screen, OldHost.started(screen)).setup().get();
    }

    /**
     * Waits for rows first, because getChildAt(0) is null until the list has laid out at least
     * one.
     */
    private static void tapFirstRow(ListView list) throws InterruptedException {
        OldHost.passUntil(() -> list.getChildCount() > 0, Duration.ofMillis(500));
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    @Test
    public void aChosenPlanIsPreviewedStartedListedAndFoundRunning() throws Exception {
        OldHost.register("plan.runner@example.com");
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.me_Training_plan).performClick(); // no plan yet: choose one
        tapFirstRow(next(ChoosePlanActivity.class).findViewById(R.id.choose_plan_listview));
        tapFirstRow(next(LevelPlanActivity.class).findViewById(R.id.choose_plan_listview));
        // The start-day screen's content root holds the DatePicker at child 0 and its OK button at
        // child 1. The code relies on that order.
        ViewGroup day = (ViewGroup) ((ViewGroup) next(StartTimePlanActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        // Three days after today, so the start always lies in the future whatever day the test
        // runs.
        LocalDate start = LocalDate.now().plusDays(3);
        ((DatePicker) day.getChildAt(0)).updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        day.getChildAt(1).performClick(); // the day picker's OK: a day to come

        TrainingListPlanActivity tasks = next(TrainingListPlanActivity.class);
        ListView list = tasks.findViewById(R.id.listview);
        OldHost.passUntil(() -> list.getChildCount() > 0, Duration.ofMillis(500));
        // The extra pass lets the list pin the date before the preview is read.
        OldHost.pass(1, Duration.ofMillis(500)); // laid out, the list pins the first task's date above it
        // a preview: the plan's name and its days, shown until Start
        assertFalse(tasks.isFinishing());
        assertEquals("Lose weight - Beginner", ((TextView) tasks.findViewById(R.id.plan_name_tv)).getText().toString());
        TextView days = tasks.findViewById(R.id.plan_training_days_tv);
        // Twelve training days for this plan at this level.
        assertEquals("12", days.getText().toString());
        assertEquals("Training days", ((TextView) ((ViewGroup) days.getParent()).getChildAt(0)).getText().toString()); // the number says what it counts
        String ends = ((TextView) tasks.findViewById(R.id.plan_estimated_time_tv)).getText().toString();
        // Twelve sessions every second day put the first on the start day and the last on start +
        // 2 × 11 = start + 22 days.
        assertTrue(ends, ends.contains(start.plusDays(22).toString())); // its last day, every second day from the start
        // Nothing has been launched yet: the preview stays until Start is tapped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        tasks.findViewById(R.id.plan_begin_implement_tv).performClick();

        // Before it begins, its detail selects its first day, which will begin.
        DetailPlanActivity detail = next(DetailPlanActivity.class);
        assertEquals(detail.getString(R.string.plan_will_begin), ((TextView) detail.findViewById(R.id.plan_begin_implement_tv)).getText().toString());
        String shown = ((TextView) detail.findViewById(R.id.task_datetime_tv)).getText().toString();
        // Day 1 of 12, because the detail selects the plan's first day.
        assertEquals("Day 1/12 of the plan", shown);

        main.findViewById(R.id.main_tab_me).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.me_Training_plan_linear).performClick();
        PlanListActivity mine = next(PlanListActivity.class);
        ListView plans = mine.findViewById(R.id.planlist_listview);
        OldHost.passUntil(() -> plans.getChildCount() > 0, Duration.ofMillis(500));
        assertEquals("Lose weight - Beginner", ((TextView) plans.getChildAt(0).findViewById(R.id.plan_name_tv)).getText().toString());
        String done = ((TextView) plans.getChildAt(0).findViewById(R.id.plan_complete_tv)).getText().toString();
        // None of the 12 days is done before the plan begins.
        assertTrue(done, done.contains("0/12"));

        main.findViewById(R.id.main_tab_discovery).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.me_Training_plan).performClick(); // the plan running: its days
        assertNotNull(OldHost.started(DetailPlanActivity.class));
    }

    @Test
    public void leavingBeforeThePlanIsLookedUpOpensNothing() throws Exception {
        OldHost.register("plan.leaver@example.com");
        ActivityController<MainActivity> mainScreen = OldHost.start();
        mainScreen.get().findViewById(R.id.main_tab_discovery).performClick();
        OldHost.pass(1, Duration.ZERO);
        List<Runnable> lookUp = new ArrayList<>(); // the plan's look-up, held until the user has left
        // overrideExecutor stores each AsyncTask's background work in lookUp instead of running
        // it, so the look-up can run after the screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(lookUp::add);
        mainScreen.get().findViewById(R.id.me_Training_plan).performClick();
        // The main screen is paused, stopped and destroyed before the look-up runs.
        mainScreen.pause().stop().destroy();
        // Runs the held look-up on its own thread and waits for it to end. The pass after it lets
        // any result posted back run.
        Thread answer = new Thread(lookUp.get(0));
        answer.start();
        answer.join();
        OldHost.pass(1, Duration.ZERO);
        // The late answer started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aPlanStartedAfterAnEmptyListShowsOnceOnRefresh() throws Exception {
        OldHost.register("plan.later@example.com");
        PlanListActivity mine = Robolectric.buildActivity(PlanListActivity.class).setup().get();
        ListView plans = mine.findViewById(R.id.planlist_listview);
        // Waits for the empty-list view, showing that the first load found no plan.
        OldHost.passUntil(() -> mine.findViewById(R.id.planlist_nodata_linear).getVisibility() == View.VISIBLE, Duration.ofMillis(500));
        // a plan started meanwhile (on another screen), then the list pulled twice before the first answer comes
        HttpURLConnection start = (HttpURLConnection) new URL(NetConnect.serverUrl(NewUtitity.Plan_TraningList_url + "&state=1&pid=1&lid=1&uid="
                + GetPerson.getInstance().getPerson(mine).getUid())).openConnection();
        // A POST to the plan-list URL with state=1, pid=1, lid=1 and the user's uid starts a plan
        // on the backend behind the screen's back.
        start.setRequestMethod("POST");
        // Opening and closing the response stream makes the request run to completion before the
        // refreshes.
        start.getInputStream().close();
        mine.onRefresh();
        // Two refreshes in a row, both before the first one has answered.
        mine.onRefresh();
        OldHost.passUntil(() -> plans.getChildCount() > 0, Duration.ofMillis(500));
        OldHost.pass(2, Duration.ofMillis(500));
        assertEquals(View.VISIBLE, plans.getVisibility());
        // One row, not one for each refresh.
        assertEquals(1, plans.getChildCount());
    }

    @Test
    public void aStoredPlanWithoutTasksOpensItsDetail() throws Exception {
        OldHost.storedLogin();
        // A plan with id 1 and no tasks is stored in the local plan database, and the detail is
        // opened with plan_pid 1 so it finds that plan.
        TraningListBean plan = new TraningListBean();
        plan.setUid("7");
        plan.setId("1");
        plan.setName("Lose weight");
        plan.setState("0");
        new PlanDetailInfo_db(RuntimeEnvironment.getApplication()).add(plan);
        DetailPlanActivity detail = Robolectric.buildActivity(DetailPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailPlanActivity.class).putExtra("plan_pid", "1")).setup().get();
        // The detail stays open rather than finishing when the plan has no tasks.
        assertFalse(detail.isFinishing());
    }
}

package landavio.xm.landavio;

import static com.xm.landavio.sport.SportTestKit.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landavio.R;
import com.xm.landavio.sport.SportTestKit;

import landavio.xm.landavio.adapter.MyPlanListAdapter;
import landavio.xm.landavio.ui.sport.LxbKit;
import landavio.xm.landavio.ui.sport.ResultActivity;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;
import landavio.xm.landavio.ui.training.MyTrainPlanActivity;
import landavio.xm.landavio.ui.training.MyTrainingPlanDetailActivity;
import landavio.xm.landavio.ui.training.TodayPlanDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Today's session of a plan is followed from the plan list through the choice of a machine to its run on the stand-in treadmill, ended in a saved record. */
@RunWith(RobolectricTestRunner.class)
public class FollowPlanTest {
    @After
    public void allMachinesInRange() {
        LxbKit.allMachinesInRange();
    }

    @Test
    public void todaysSessionRunsOnTheTreadmill() throws Exception {
        String uid = SportTestKit.signedIn();
        String pid = SportTestKit.call("plan/selectPlan").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        String lid = SportTestKit.call("plan/selectPlanLevel", "pid", pid).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        SportTestKit.call("plan/doMakePlan", "uid", uid, "pid", pid, "lid", lid, "weekDay", "1,2,3,4,5,6,7");
        LxbKit.onlyTreadmillInRange();

        MyTrainPlanActivity plans = Robolectric.buildActivity(MyTrainPlanActivity.class).setup().get();
        SportTestKit.waitFor(() -> plans.rvAllPlan.findViewHolderForAdapterPosition(0) != null);
        ((MyPlanListAdapter.MyPlanViewHolder) plans.rvAllPlan.findViewHolderForAdapterPosition(0)).planStatus.performClick();
        MyTrainingPlanDetailActivity detail = Robolectric.buildActivity(MyTrainingPlanDetailActivity.class,
                next(plans, MyTrainingPlanDetailActivity.class)).setup().get();
        SportTestKit.waitFor(() -> detail.tvMyplanProgressDay.getText().length() > 0);
        detail.findViewById(R.id.bt_start_my_plan).performClick();
        TodayPlanDetailActivity today = Robolectric.buildActivity(TodayPlanDetailActivity.class,
                next(detail, TodayPlanDetailActivity.class)).setup().get();
        SportTestKit.waitFor(() -> today.programDetail != null);
        Thread.sleep(600); // the screen drops a tap within half a second of the last one
        today.findViewById(R.id.bt_start_program).performClick();

        ChooseTrainingDeviceActivity choice = Robolectric.buildActivity(ChooseTrainingDeviceActivity.class,
                next(today, ChooseTrainingDeviceActivity.class)).setup().get();
        SportTestKit.waitFor(() -> choice.clDeviceScanned.getVisibility() == View.VISIBLE);
        Thread.sleep(600); // the screen drops a tap within half a second of the last one
        SportTestKit.click(choice.llStart);
        ActivityController<ProgramSportActivity> run = Robolectric.buildActivity(ProgramSportActivity.class,
                next(choice, ProgramSportActivity.class)).setup();

        // The session's first stage sets the belt's speed, shown on the run screen.
        String mid = today.getIntent().getStringExtra("mid");
        JsonObject stage = SportTestKit.call("plan/getPlanDetail", "uid", uid, "mid", mid).getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String speed = Float.parseFloat(stage.get("v").getAsString()) + "";
        SportTestKit.waitFor(() -> run.get().tvIndoorSportSpeed.getText().toString().equals(speed));
        assertEquals(speed, run.get().tvIndoorSportSpeed.getText().toString());
        assertEquals("1", run.get().tvStage.getText().toString());
        // The speed reads with its label and unit.
        ViewGroup speedRow = (ViewGroup) run.get().tvIndoorSportSpeed.getParent();
        assertEquals("Speed", ((TextView) speedRow.getChildAt(0)).getText().toString());
        assertEquals("km/h", ((TextView) speedRow.getChildAt(2)).getText().toString());
        // Details opens the overview, whose distance reads with its label and unit; its close button hides it.
        SportTestKit.tapOnScreen(run.get().llDetailSportData);
        assertTrue(run.get().tvOverviewDistance.isShown());
        ViewGroup distanceRow = (ViewGroup) run.get().tvOverviewDistance.getParent();
        assertEquals("Distance", ((TextView) distanceRow.getChildAt(0)).getText().toString());
        assertEquals("km", ((TextView) distanceRow.getChildAt(2)).getText().toString());
        SportTestKit.tapOnScreen(run.get().ivOverviewClose);
        assertFalse(run.get().tvOverviewDistance.isShown());

        // Stop shows first; it gives way to Continue and End, and End saves the session.
        assertTrue(run.get().llStop.isShown());
        assertFalse(run.get().llContinue.isShown() || run.get().llOver.isShown());
        SportTestKit.click(run.get().llStop);
        assertTrue(run.get().llContinue.isShown() && run.get().llOver.isShown());
        SportTestKit.click(run.get().llOver);
        Robolectric.buildActivity(ResultActivity.class, next(run.get(), ResultActivity.class)).setup();
        SportTestKit.waitFor(() -> saved(uid));
        assertTrue(saved(uid));
    }

    /** Whether the user has a record on the server's records list. */
    private static boolean saved(String uid) {
        try {
            return SportTestKit.call("record/getRecordDataNewPage2", "uid", uid).toString().contains("\"distance\"");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

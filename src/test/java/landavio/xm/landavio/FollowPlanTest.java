package landavio.xm.landavio;

import static com.xm.landavio.sport.SportTestKit.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.landavio.R;
import com.xm.landavio.sport.SportTestKit;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import landavio.xm.landavio.adapter.MyPlanListAdapter;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;
import landavio.xm.landavio.ui.training.MyTrainPlanActivity;
import landavio.xm.landavio.ui.training.MyTrainingPlanDetailActivity;
import landavio.xm.landavio.ui.training.TodayPlanDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Today's session of a plan is followed from the plan list to the choice of a machine, with its program. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FSApplication.class)
public class FollowPlanTest {
    @Test
    public void todaysSessionLeadsToTheMachineChoice() throws Exception {
        String uid = SportTestKit.signedIn();
        String pid = SportTestKit.call("plan/selectPlan").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        String lid = SportTestKit.call("plan/selectPlanLevel", "pid", pid).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        SportTestKit.call("plan/doMakePlan", "uid", uid, "pid", pid, "lid", lid, "weekDay", "1,2,3,4,5,6,7");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        MyTrainPlanActivity plans = Robolectric.buildActivity(MyTrainPlanActivity.class).setup().get();
        SportTestKit.waitFor(() -> plans.rvAllPlan.findViewHolderForAdapterPosition(0) != null);
        ((MyPlanListAdapter.MyPlanViewHolder) plans.rvAllPlan.findViewHolderForAdapterPosition(0)).planStatus.performClick();
        MyTrainingPlanDetailActivity detail = Robolectric.buildActivity(MyTrainingPlanDetailActivity.class,
                next(plans, MyTrainingPlanDetailActivity.class)).setup().get();
        SportTestKit.waitFor(() -> false, 5);
        detail.findViewById(R.id.bt_start_my_plan).performClick();
        TodayPlanDetailActivity today = Robolectric.buildActivity(TodayPlanDetailActivity.class,
                next(detail, TodayPlanDetailActivity.class)).setup().get();
        SportTestKit.waitFor(() -> false, 5);
        today.findViewById(R.id.bt_start_program).performClick();

        Intent choice = next(today, ChooseTrainingDeviceActivity.class);
        String mid = today.getIntent().getStringExtra("mid");
        String title = SportTestKit.call("plan/getPlanDetail", "uid", uid, "mid", mid).getAsJsonObject("data").get("title").getAsString();
        assertEquals(title, ((ProgramDetailBean) choice.getSerializableExtra("programDetailBean")).getData().getTitle());
        Robolectric.buildActivity(ChooseTrainingDeviceActivity.class, choice).setup();
    }
}

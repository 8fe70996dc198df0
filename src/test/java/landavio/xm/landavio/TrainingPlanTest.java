/*
 * Each test builds its screen straight from a hand-made Intent carrying the extras the step before
 * would send. It drives the screen with clicks and reads the result from the Intent the screen
 * starts or from the server. The first test checks the day choice across a round trip to the next
 * step; the second makes a plan for a fresh user.
 */
package landavio.xm.landavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.landavio.R;
import com.xm.landavio.sport.SportTestKit;

import landavio.xm.landavio.ui.training.HistoryDiseaseActivity;
import landavio.xm.landavio.ui.training.MyTrainPlanActivity;
import landavio.xm.landavio.ui.training.TrainingLevelActivity;
import landavio.xm.landavio.ui.training.TrainingPlanDateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The last step of a new training plan (as HistoryDiseaseActivity starts it): a level is chosen and the plan is made. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest {
    @Test
    public void aDayChosenBeforeGoingOnIsUnchosenAfterComingBack() throws Exception {
        ActivityController<TrainingPlanDateActivity> screen = Robolectric.buildActivity(TrainingPlanDateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrainingPlanDateActivity.class).putExtra("trainingPlanType", "1")).setup();
        TrainingPlanDateActivity days = screen.get();
        // Monday and Wednesday are chosen, then Monday is tapped again after coming back. weekDay
        // "3" shows that the second tap unchose Monday and left Wednesday chosen.
        SportTestKit.click(days.findViewById(R.id.bt_monday));
        SportTestKit.click(days.findViewById(R.id.bt_wednesday));
        SportTestKit.click(days.findViewById(R.id.bt_training_date_next));
        SportTestKit.next(days, HistoryDiseaseActivity.class);
        screen.pause().stop().restart().start().resume(); // back from the next step
        SportTestKit.click(days.findViewById(R.id.bt_monday));
        SportTestKit.click(days.findViewById(R.id.bt_training_date_next));
        assertEquals("3", SportTestKit.next(days, HistoryDiseaseActivity.class).getStringExtra("weekDay"));
    }

    @Test
    public void choosingALevelMakesThePlan() throws Exception {
        String uid = SportTestKit.signedIn();
        String pid = SportTestKit.call("plan/selectPlan").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingLevelActivity.class)
                .putExtra("height", "175").putExtra("weight", "70").putExtra("age", "30").putExtra("gender", "1")
                .putExtra("trainingPlanType", pid).putExtra("weekDay", "1,3,5").putExtra("disease", "");
        TrainingLevelActivity level = Robolectric.buildActivity(TrainingLevelActivity.class, intent).setup().get();
        SportTestKit.waitFor(() -> level.rvTrainingLevel.getChildCount() > 0);
        level.rvTrainingLevel.getChildAt(0).findViewById(R.id.bt_training_plain_type).performClick();
        level.findViewById(R.id.bt_next).performClick();
        // A one-element array, because the lambda may only capture effectively final locals. Each
        // poll stores what started returns, so the wait and the assertion share it.
        Intent[] next = new Intent[1];
        SportTestKit.waitFor(() -> (next[0] = SportTestKit.started(level, MyTrainPlanActivity.class)) != null);
        assertNotNull(next[0]);
        // The user is fresh, so the plan just made is the only one getMyPlan lists.
        assertEquals(1, SportTestKit.call("plan/getMyPlan", "uid", uid).getAsJsonArray("data").size());
    }
}

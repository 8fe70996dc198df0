/*
 * Each test puts data on the server through SportTestKit.call, builds MainActivity with
 * Robolectric, and polls with waitFor until the fragments on screen show that data. It then
 * asserts on the same fields. Users come from SportTestKit.signedIn, so each test has its own
 * records and plans, and where several users are made, their distances set the order of the day's
 * rank. Fragments are reached through find, because the rank pages sit inside the leaderboard
 * rather than at the top level. If a wait ends without its condition holding, the assertion after
 * it still fails on a named value.
 */
package landavio.xm.landavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landavio.R;
import com.xm.landavio.sport.SportTestKit;

import landavio.xm.landavio.ui.course.AllCourseActivity;
import landavio.xm.landavio.ui.course.CourseDetailActivity;
import landavio.xm.landavio.ui.find.FindSportFragment;
import landavio.xm.landavio.ui.index.DayRankFragment;
import landavio.xm.landavio.ui.index.LeaderBoardFragment;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.index.MineFragment;
import landavio.xm.landavio.ui.training.MyTrainingPlanDetailActivity;
import landavio.xm.landavio.ui.training.SportTrainingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** A signed-in user opens the home screen: its home, rank, find and mine tabs are filled from the server (the rank tab with the user's own run; today's runners on its podium). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Searches depth first in the order getFragments lists them: a fragment is tested before its
     * children, and its children before its next sibling, so the first match in that walk wins.
     * Only added fragments are descended into. An empty manager, or a tree with no match, gives
     * null. The cast is unchecked but follows the isInstance test.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * The wait joins all four tabs in one condition because each tab fills on its own. The rank's
     * "3.0" is the saved 3000 metres read as kilometres: 3000 / 1000 = 3.0.
     */
    @Test
    public void tabsAreFilledFromTheServer() throws Exception {
        String uid = SportTestKit.signedIn();
        String nickname = SportTestKit.call("user/getUserInfo", "uid", uid).getAsJsonObject("data").get("nickname").getAsString();
        // A 3 km run on the treadmill today, as another phone of the user sent it.
        SportTestKit.call("record/saveRecord", "uid", uid, "sportstype", "0", "distance", "3000", "runtime", "1200");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        SportTestKit.waitFor(() -> {
            SportTrainingFragment home = find(fm, SportTrainingFragment.class);
            FindSportFragment articles = find(fm, FindSportFragment.class);
            DayRankFragment rank = find(fm, DayRankFragment.class);
            return home != null && !home.courses.isEmpty() && articles != null && !articles.articles.isEmpty()
                    && rank != null && "3.0".equals(rank.binding.myValueText.getText().toString())
                    && nickname.equals(find(fm, MineFragment.class).tvMineName.getText().toString());
        });
        assertFalse(find(fm, SportTrainingFragment.class).courses.isEmpty());
        assertFalse(find(fm, FindSportFragment.class).articles.isEmpty());
        // today's ranking shows the user's own distance, in km
        assertEquals("3.0", find(fm, DayRankFragment.class).binding.myValueText.getText().toString());
        assertEquals(nickname, find(fm, MineFragment.class).tvMineName.getText().toString());
    }

    /**
     * All seven weekDay values are sent, so the plan is not tied to the day the test runs on. The
     * wait calls find twice because the home fragment may not exist yet when it first polls.
     */
    @Test
    public void todaysPlanCardOpensThePlan() throws Exception {
        String uid = SportTestKit.signedIn();
        String pid = SportTestKit.call("plan/selectPlan").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        String lid = SportTestKit.call("plan/selectPlanLevel", "pid", pid).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        SportTestKit.call("plan/doMakePlan", "uid", uid, "pid", pid, "lid", lid, "weekDay", "1,2,3,4,5,6,7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        SportTestKit.waitFor(() -> find(fm, SportTrainingFragment.class) != null && find(fm, SportTrainingFragment.class).planId != null);
        SportTrainingFragment home = find(fm, SportTrainingFragment.class);
        SportTestKit.click(home.myPlanLayout);
        // The card must start the plan detail with the home fragment's planId as its "pid" extra;
        // next gives back the Intent the click started.
        assertEquals(home.planId, SportTestKit.next(main, MyTrainingPlanDetailActivity.class).getStringExtra("pid"));
    }

    @Test
    public void theRowersTabOfAllCoursesListsTheRowingCourses() throws Exception {
        SportTestKit.settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SportTestKit.click(find(main.getSupportFragmentManager(), SportTrainingFragment.class).seeMoreTv);
        AllCourseActivity courses = Robolectric.buildActivity(AllCourseActivity.class, SportTestKit.next(main, AllCourseActivity.class)).setup().get();
        SportTestKit.tapLabel(courses, "Rowers");
        // rows is filled across polls, and the wait only needs it non-empty. findViewsWithText
        // matches text that contains the phrase, ignoring case.
        ArrayList<View> rows = new ArrayList<>();
        SportTestKit.waitFor(() -> {
            courses.getWindow().getDecorView().findViewsWithText(rows, "Rowing basics", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        }, 10);
        SportTestKit.tapLabel(courses, "Rowing basics");
        // Tapping the row must open the course detail with cid "4", the id the server holds for
        // that course.
        assertEquals("4", SportTestKit.next(courses, CourseDetailActivity.class).getStringExtra("cid"));
    }

    @Test
    public void theRanksComeBackWhenTheHomeScreenIsMadeAgain() throws Exception {
        String uid = SportTestKit.signedIn();
        SportTestKit.call("record/saveRecord", "uid", uid, "sportstype", "0", "distance", "2000", "runtime", "900");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The first wait lets the rank page be made before recreate. The second wait looks the
        // page up in the new activity's manager, since the old fragments go with the old activity.
        // There, 2000 metres reads "2.0".
        SportTestKit.waitFor(() -> find(screen.get().getSupportFragmentManager(), DayRankFragment.class) != null);
        // Made again, as a turn of the phone does: the rank pages come back from the saved state.
        FragmentManager fm = screen.recreate().get().getSupportFragmentManager();
        SportTestKit.waitFor(() -> find(fm, DayRankFragment.class) != null && "2.0".equals(find(fm, DayRankFragment.class).binding.myValueText.getText().toString()), 10);
        assertEquals("2.0", find(fm, DayRankFragment.class).binding.myValueText.getText().toString());
    }

    @Test
    public void twoRunnersOfTheDayStandOnThePodium() throws Exception {
        // Two runners today on a machine kind (the rank's fifth) no other run uses.
        String first = SportTestKit.signedIn();
        String second = SportTestKit.signedIn();
        // With 5000 metres against 3000, the first user ranks above the second. With no third
        // runner on this kind, the third name stays empty.
        SportTestKit.call("record/saveRecord", "uid", first, "sportstype", "4", "distance", "5000", "runtime", "1200");
        SportTestKit.call("record/saveRecord", "uid", second, "sportstype", "4", "distance", "3000", "runtime", "1200");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        LeaderBoardFragment board = find(fm, LeaderBoardFragment.class);
        // The spinner is clicked only once it shows text. The list popup it opens is then the
        // latest one Robolectric holds, and item 4, counted from zero, is the fifth kind, the one
        // the records were saved under as sportstype "4".
        SportTestKit.waitFor(() -> board.binding.spinnerDevice.getText().length() > 0);
        SportTestKit.click(board.binding.spinnerDevice);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(4);
        DayRankFragment day = find(fm, DayRankFragment.class);
        String firstName = SportTestKit.call("user/getUserInfo", "uid", first).getAsJsonObject("data").get("nickname").getAsString();
        SportTestKit.waitFor(() -> firstName.equals(day.binding.firstNicknameText.getText().toString()));
        assertEquals(firstName, day.binding.firstNicknameText.getText().toString());
        assertEquals(SportTestKit.call("user/getUserInfo", "uid", second).getAsJsonObject("data").get("nickname").getAsString(),
                day.binding.secondNicknameText.getText().toString());
        assertEquals("", day.binding.thirdNicknameText.getText().toString());
    }

    @Test
    public void theRowsOfAKindChosenLaterShowItsUnit() throws Exception {
        // Four rowers today (the rank's fourth kind): the last of them stands in the list under the podium.
        String last = null;
        // km runs 4, 3, 2, 1, so the runs are 4000, 3000, 2000 and 1000 metres, and the last user
        // signed in has the shortest run. With the top three on the podium, that user is the
        // list's first row, adapter position 0.
        for (int km = 4; km >= 1; km--) {
            last = SportTestKit.signedIn();
            SportTestKit.call("record/saveRecord", "uid", last, "sportstype", "3", "distance", km * 1000 + "", "runtime", "1200");
        }
        String lastName = SportTestKit.call("user/getUserInfo", "uid", last).getAsJsonObject("data").get("nickname").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        LeaderBoardFragment board = find(fm, LeaderBoardFragment.class);
        SportTestKit.waitFor(() -> board.binding.spinnerDevice.getText().length() > 0);
        SportTestKit.click(board.binding.spinnerDevice);
        // Item 3 is the fourth kind, the one saved as sportstype "3".
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(3);
        DayRankFragment day = find(fm, DayRankFragment.class);
        SportTestKit.waitFor(() -> day.displayList.stream().anyMatch(u -> lastName.equals(u.getNickname())));
        // Gives the list an exact 480 by 800 size and lays it out, so row 0 has a bound view
        // holder to read. The wait on displayList only shows that the data arrived.
        day.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        day.binding.recyclerView.layout(0, 0, 480, 800);
        // The rows take the rower's unit, not that of the treadmill the page began with.
        assertEquals(main.getString(R.string.count),
                ((TextView) day.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_list_unit)).getText().toString());
    }
}

package com.xm.landavio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xm.landavio.find.fragment.FindCourseFragment;
import com.xm.landavio.find.fragment.FindDietFragment;
import com.xm.landavio.find.fragment.FindSportFragment;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.main.fragment.MineFragment;
import com.xm.landavio.rank.fragment.DayRankFragment;
import com.xm.landavio.sport.SportTestKit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.android.material.tabs.TabLayout;
import com.xm.landavio.R;
import com.xm.landavio.databinding.FragmentMineBinding;
import com.xm.landavio.mine.activity.MineBodyDataActivity;
import com.xm.landavio.mine.activity.MineSettingActivity;
import com.xm.landavio.course.activity.MyCourseActivity;
import com.xm.landavio.recordlist.activity.SportRecordActivity;
import com.xm.landavio.sport.training.activity.MyTrainPlanActivity;

import app.prefs.PrefsHelper;
import server.LandavioServer;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.runUntil;

/** The Java version's main screen: a signed-in user sees the find (sport, diet, course), rank and me tabs filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void theTabsShowWhatTheServerHolds() throws Exception {
        int uid = account("bo@example.com", "secret2");
        PrefsHelper.putString2("uid", uid + "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        runUntil(() -> "bo".contentEquals(find(fm, DayRankFragment.class).binding.myNicknameText.getText())
                && find(fm, FindSportFragment.class).rvCategory.getAdapter() != null
                && find(fm, FindDietFragment.class).rvCategory.getAdapter() != null
                && find(fm, FindCourseFragment.class).rvCourse.getAdapter() != null);
        assertEquals("bo", find(fm, DayRankFragment.class).binding.myNicknameText.getText().toString());
        assertEquals("bo", find(fm, MineFragment.class).binding.versionText.getText().toString());
        assertTrue(find(fm, FindSportFragment.class).rvCategory.getAdapter().getItemCount() > 0);
        assertTrue(find(fm, FindDietFragment.class).rvCategory.getAdapter().getItemCount() > 0);
        assertTrue(find(fm, FindCourseFragment.class).rvCourse.getAdapter().getItemCount() > 0);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theMeTabsRowsOpenTheirScreens() throws Exception {
        int uid = account("rows@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        FragmentMineBinding me = find(main.getSupportFragmentManager(), MineFragment.class).binding;
        View[] rows = {me.logoutLayout, me.historyLayout, me.orderLayout, me.settingLayout, me.collectLayout};
        Class<?>[] opened = {SportRecordActivity.class, MineSettingActivity.class, MineBodyDataActivity.class, MyTrainPlanActivity.class, MyCourseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            SportTestKit.tapOnScreen(rows[i]);
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

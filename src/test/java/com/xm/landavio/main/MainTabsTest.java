/*
 * Exercises the main activity's tabs under Robolectric against the shared in-process server.
 * Accounts are made through account and call, and the signed-in user is chosen by writing its id
 * to the uid preference before MainActivity is built; each test then digs the fragment it needs
 * out of the fragment tree with find. Tabs load their data asynchronously, so assertions follow
 * runUntil or the kit's waitFor, which keep the looper running until the view shows what the
 * server sent. Besides the tab contents, the tests cover key presses, a pending record that isn't
 * JSON, row navigation, podium layout, device picking after a resume, and a device rescan.
 */
package com.xm.landavio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landavio.standin.ble.StandInDevice;
import com.xm.landavio.find.activity.ArticleDetailActivity;
import com.xm.landavio.find.adapter.ArticleCategoryAdapter;
import com.xm.landavio.find.fragment.FindCourseFragment;
import com.xm.landavio.find.fragment.FindDietFragment;
import com.xm.landavio.find.fragment.FindSportFragment;
import com.xm.landavio.index.fragment.SportDeviceFragment;
import com.xm.landavio.index.view.FitDeviceListView;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.main.fragment.MineFragment;
import com.xm.landavio.rank.fragment.DayRankFragment;
import com.xm.landavio.rank.fragment.RankFragment;
import com.xm.landavio.sport.SportTestKit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.landavio.R;
import com.xm.landavio.JavaScreens;
import com.xm.landavio.databinding.FragmentMineBinding;
import com.xm.landavio.mine.activity.MineBodyDataActivity;
import com.xm.landavio.mine.activity.MineSettingActivity;
import com.xm.landavio.course.activity.MyCourseActivity;
import com.xm.landavio.recordlist.activity.SportRecordActivity;
import com.xm.landavio.sport.training.activity.MyTrainPlanActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.ble.device.DeviceInfo;
import app.prefs.PrefsHelper;
import server.LandavioServer;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.runUntil;

/** The Java version's main screen: a signed-in user sees the find (sport, diet, course), rank and me tabs filled from the server, and an article opened from the find tab is asked for as that user. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Touching the shared server before any test starts it ahead of the first screen's request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    /**
     * Depth-first search: each fragment is checked against the type, then its child manager is
     * searched, but only when the fragment is added, because getChildFragmentManager throws for a
     * fragment with no host. The first match in manager order wins; null means none, and callers
     * dereference without checking, so a missing fragment fails with NullPointerException.
     */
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
        // account returns the new user's id; storing it as uid makes the main activity load this
        // user's data.
        int uid = account("bo@example.com", "secret2");
        PrefsHelper.putString2("uid", uid + "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        // find runs again on every poll, so fragments created while pages load are picked up; the
        // expected nickname "bo" is the part of the e-mail before the at sign.
        runUntil(() -> "bo".contentEquals(find(fm, DayRankFragment.class).binding.myNicknameText.getText())
                && find(fm, FindSportFragment.class).rvCategory.getAdapter() != null
                && find(fm, FindDietFragment.class).rvCategory.getAdapter() != null
                && find(fm, FindCourseFragment.class).rvCourse.getAdapter() != null);
        assertEquals("bo", find(fm, DayRankFragment.class).binding.myNicknameText.getText().toString());
        // The me tab's versionText view is expected to hold the nickname as well.
        assertEquals("bo", find(fm, MineFragment.class).binding.versionText.getText().toString());
        assertTrue(find(fm, FindSportFragment.class).rvCategory.getAdapter().getItemCount() > 0);
        assertTrue(find(fm, FindDietFragment.class).rvCategory.getAdapter().getItemCount() > 0);
        assertTrue(find(fm, FindCourseFragment.class).rvCourse.getAdapter().getItemCount() > 0);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void anArticleOpensForTheSignedInUser() throws Exception {
        // nanoTime makes the address unique, so repeated runs against the shared server never
        // reuse an e-mail.
        int uid = account("reader." + System.nanoTime() + "@example.com", "secret2");
        PrefsHelper.putString2("uid", uid + "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, false); // the find tab
        FindSportFragment sport = find(main.getSupportFragmentManager(), FindSportFragment.class);
        runUntil(() -> sport.rvCategory.getAdapter() != null);
        // A view holder exists only once the RecyclerView has laid out, which can come after the
        // adapter is set, hence a second wait.
        SportTestKit.waitFor(() -> sport.rvCategory.findViewHolderForAdapterPosition(0) != null);
        // Each category row holds its own nested recyclerView; the first article of the first
        // category is tapped.
        SportTestKit.tapRow(((ArticleCategoryAdapter.ArticleCategoryViewHolder) sport.rvCategory.findViewHolderForAdapterPosition(0)).recyclerView, 0);
        Intent open = SportTestKit.started(main, ArticleDetailActivity.class);
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        String url = shadowOf(article.webCourseDetail).getLastLoadedUrl();
        // The loaded URL must carry both the user id and the aid extra from the intent; the URL
        // itself is the failure message, so a mismatch shows what was loaded.
        assertTrue(url, url.contains("/uid/" + uid + "/aid/" + open.getStringExtra("aid")));
    }

    @Test
    public void aVolumeKeyStaysOnTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing first keeps any start made during setup out of the null check below, which then
        // sees only what the key press caused.
        shadowOf(main).clearNextStartedActivities();
        // onKeyDown is called directly, so only the activity's own key handler is exercised.
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anUnsavedRecordSplitByAnAmpersandIsSkippedAtLaunch() throws Exception {
        // the stored records are joined with "&", so a title holding one leaves pieces that are no JSON
        String pending = "{\"uid\":\"1\",\"model_subtitle\":\"Run & walk\"}";
        // setup() must return without throwing and leave the stored value exactly as written; that
        // is what being skipped means here.
        PrefsHelper.putString2("unSaveResult", pending);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(pending, PrefsHelper.getString2("unSaveResult"));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theMeTabsRowsOpenTheirScreens() throws Exception {
        int uid = account("rows@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The me tab is the last tab, so it is picked by count rather than a fixed index.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        FragmentMineBinding me = find(main.getSupportFragmentManager(), MineFragment.class).binding;
        // Rows and expected screens pair up by index; the pairing, not the field names, gives the
        // screen each row opens, for example logoutLayout opens the record list.
        View[] rows = {me.logoutLayout, me.historyLayout, me.orderLayout, me.settingLayout, me.collectLayout};
        Class<?>[] opened = {SportRecordActivity.class, MineSettingActivity.class, MineBodyDataActivity.class, MyTrainPlanActivity.class, MyCourseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            SportTestKit.tapOnScreen(rows[i]);
            // getNextStartedActivity removes the start it returns, so each pass sees only the
            // start its own tap caused.
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theDaysPodiumShowsItsThreePlaces() throws Exception {
        // Four runners on the treadmill today (the podium takes the first three of more than three).
        int uid = 0;
        // Each account saves one treadmill record of km × 1000 metres, from 1000 to 4000, dated
        // now in seconds so it counts for today; the last uid, the 4000-metre runner, becomes the
        // signed-in user.
        for (int km = 1; km <= 4; km++) {
            uid = account("podium" + km + "." + System.nanoTime() + "@example.com", "secret2");
            JavaScreens.call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=" + km * 1000 + "&runtime=900&create_time=" + System.currentTimeMillis() / 1000);
        }
        PrefsHelper.putString2("uid", uid + "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false); // the ranks tab
        DayRankFragment day = find(main.getSupportFragmentManager(), DayRankFragment.class);
        TextView[] podium = {day.binding.firstNicknameText, day.binding.secondNicknameText, day.binding.thirdNicknameText};
        // Waits until every place has a name, then idles the main looper one more second so
        // delayed posts run before sizes are measured.
        runUntil(() -> Arrays.stream(podium).allMatch(place -> place.getText().length() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (TextView place : podium) {
            Rect shown = new Rect();
            // Shown whole means a non-zero height and a visible rectangle exactly as tall as the
            // view, so a name clipped by its parent fails.
            assertTrue(place.getText() + " shown whole", place.getHeight() > 0 && place.getGlobalVisibleRect(shown) && shown.height() == place.getHeight());
        }
        // each place's value stands under its own name, in that place's column and no other
        TextView[] values = {day.binding.firstValueText, day.binding.secondValueText, day.binding.thirdValueText};
        for (int i = 0; i < 3; i++) {
            Rect value = new Rect();
            values[i].getGlobalVisibleRect(value);
            for (int j = 0; j < 3; j++) {
                Rect name = new Rect();
                podium[j].getGlobalVisibleRect(name);
                // For every value i and name j, the value's horizontal centre must lie within the
                // name's left and right edges with its top at or below the name's bottom exactly
                // when i equals j; a second value centred at x=240 passes under a second name
                // spanning 180 to 300 but must fall outside both other names' spans.
                assertEquals(podium[j].getText() + " over " + values[i].getText(), i == j, name.left <= value.centerX() && value.centerX() < name.right && name.bottom <= value.top);
            }
        }
    }

    @Test
    public void aDevicePickedAfterTheRanksResumeReloadsTheShownTab() throws Exception {
        PrefsHelper.putString2("uid", account("resumed@example.com", "secret2") + "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().resume(); // back from another screen
        RankFragment rank = find(controller.get().getSupportFragmentManager(), RankFragment.class);
        // The device spinner needs at least two titles before position 1 can be picked.
        runUntil(() -> rank.spinnerTitles.size() > 1);
        rank.binding.spinnerDevice.performClick();
        // Picks the second entry of the popup Robolectric last showed; find runs again instead of
        // reusing a reference, and the day rank's rankType must become 1, the index picked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        assertEquals(1, find(controller.get().getSupportFragmentManager(), DayRankFragment.class).rankType);
    }

    @Test
    public void theListedMachinesStayListedWhileTheyAreSoughtAgain() throws Exception {
        StandInDevice.renew();
        // The shadow adapter reports Bluetooth as enabled before the activity is built.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SportDeviceFragment devices = find(main.getSupportFragmentManager(), SportDeviceFragment.class);
        SportTestKit.waitFor(() -> devices.scannedLayout.isShown());
        SportTestKit.click(devices.allButton);
        FitDeviceListView all = main.binding.deviceListView;
        SportTestKit.waitFor(() -> all.adapter.getItemCount() > 0, 15);
        // The current list object is kept so the wait below can tell, by reference, when the
        // adapter has been handed a new list.
        List<DeviceInfo> shown = all.adapter.devices;
        all.rescanView.performClick(); // the rows on screen stay until the new scan reports
        assertEquals(4, all.adapter.getItemCount()); // the treadmill, bike, elliptical and rower in range
        // Reference comparison: the wait ends only once the rescan has replaced the list, and the
        // new list must again hold four devices.
        SportTestKit.waitFor(() -> all.adapter.devices != shown, 15);
        assertEquals(4, all.adapter.getItemCount());
    }
}

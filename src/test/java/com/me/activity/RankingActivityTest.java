package com.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.custom.MyRefreshLayout;
import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.standin.ble.StandInRadio;
import com.me.fragment.AllRankingFragment;
import com.me.fragment.DayRankingFragment;
import com.me.fragment.TenRankingFragment;
import com.me.fragment.WeekRankingFragment;
import com.model.RankModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LandavioServer;

/** Rankings: a run done today on the treadmill puts its runner in the day's ranking, opened from the discovery tab, with
 *  its distance; a ranked runner's page opens from the ranking and takes a friend request. */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {
    /**
     * Set by every test before its first step that can fail after binding, so tearDown can
     * disconnect it.
     */
    private BaseBleService.MyBinder binder;

    @After
    public void tearDown() {
        // Unbinding here, rather than in each test, also runs when an assertion fails midway.
        binder.unConnect();
        StandInRadio.stop();
    }

    /** The signed-in user runs 1 km on the stand-in treadmill, then opens the ranking from the discovery tab. */
    private RankingActivity rankedAfterARun(String email) throws Exception {
        OldHost.register(email);
        OldHost.bluetoothOn();
        // Kept in the field so tearDown can release it.
        binder = OldHost.bind(BaseBleService.class);
        MainActivity main = OldHost.start().get();
        OldHost.treadmillRun();

        main.findViewById(R.id.main_tab_discovery).performClick();
        // The pass lets the discovery tab's view come in before its ranking button is looked up.
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.discoveryfragment_ranking_btn).performClick();
        // Robolectric records the started intent without launching it, so the ranking screen is
        // built from that intent.
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, OldHost.started(RankingActivity.class)).setup().get();
        return ranked(ranking);
    }

    /** The ranking screen once its list has come, laid out on a 480x800 screen. */
    private static RankingActivity ranked(RankingActivity ranking) throws InterruptedException {
        ListView list = ranking.findViewById(R.id.rank_list);
        // A ListView's adapter counts its header and footer views too, so the difference is the
        // number of data rows; for example, 3 items with one header and no footer is 2 runners.
        OldHost.passUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0, Duration.ofMillis(500));
        // Checked again so a list that never filled fails here, not later at a null row.
        assertTrue(list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0);
        View root = ranking.getWindow().getDecorView();
        // A ListView makes its row views only during layout, so getChildAt below returns null
        // until the decor view is measured and laid out at an exact size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return ranking;
    }

    @Test
    public void theRanksTabChoosesFriendsOrGroupsAndOpensTheRanking() throws Exception {
        OldHost.register("tab.runner@example.com");
        binder = OldHost.bind(BaseBleService.class);
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_rank).performClick();
        OldHost.pass(1, Duration.ZERO);
        // Both buttons are read from the rank tab's view, which the pass above gave time to come
        // in.
        RadioButton friends = main.findViewById(R.id.messagefragment_friend), groups = main.findViewById(R.id.messagefragment_group);
        assertTrue(friends.isChecked());
        groups.performClick();
        assertTrue(groups.isChecked());
        assertFalse(friends.isChecked()); // one or the other
        main.findViewById(R.id.ranking_return).performClick();
        // The return button's click is shown to have started the ranking, since started returns
        // its intent.
        assertTrue(OldHost.started(RankingActivity.class) != null);
    }

    @Test
    public void todaysRunIsRanked() throws Exception {
        RankingActivity ranking = rankedAfterARun("rank.runner@example.com");
        // the runner's own row (the list's header) shows the 1000 m in km
        TextView mine = ((ListView) ranking.findViewById(R.id.rank_list)).getChildAt(0).findViewById(R.id.distance_text);
        // The distance text can be set after the list fills, so the check waits for it.
        OldHost.passUntil(() -> "1.00".contentEquals(mine.getText()), Duration.ofMillis(500));
        assertEquals("1.00", mine.getText().toString());
    }

    @Test
    public void aRankedRunnersPageOpensAndTakesAFriendRequest() throws Exception {
        rankedAfterARun("fast.runner@example.com");
        // A second user signs in, so the first runner's run is listed as someone else's row below
        // this user's header.
        OldHost.register("friendly.runner@example.com");

        RankingActivity ranking = ranked(Robolectric.buildActivity(RankingActivity.class).setup().get());
        ListView list = ranking.findViewById(R.id.rank_list);
        // With a header present, the first data row sits at this index both among the child views
        // and among the adapter positions.
        int first = list.getHeaderViewsCount();
        String name = ((TextView) list.getChildAt(first).findViewById(R.id.username_text)).getText().toString();
        // The position passed includes the header, as performItemClick expects an adapter
        // position.
        list.performItemClick(list.getChildAt(first), first, 0);
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, OldHost.started(HomePageActivity.class)).setup().get();
        TextView add = page.findViewById(R.id.add_friend_tv);
        // The add-friend button turning visible is taken as the sign that the page has loaded its
        // head.
        OldHost.passUntil(() -> add.getVisibility() == View.VISIBLE, Duration.ofMillis(500));
        ListView pageList = page.findViewById(R.id.discovery_social);
        assertEquals(1, pageList.getHeaderViewsCount()); // the runner's head: name, distance, level
        assertEquals(name, ((TextView) pageList.findViewById(R.id.username)).getText().toString());
        assertTrue(((ImageView) pageList.findViewById(R.id.five_image)).getDrawable() != null); // the 5 km badge shows, won or not yet

        add.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.message_et)).setText("Run together?");
        ask.findViewById(R.id.isquitsocial_confirm_btn).performClick();
        // The button is made unclickable once the request is through, so the toast and label are
        // read after that.
        OldHost.passUntil(() -> !add.isClickable(), Duration.ofMillis(500));
        assertEquals(page.getString(R.string.friend_send_request_succend), ShadowToast.getTextOfLatestToast());
        assertEquals("Request not yet accepted", add.getText().toString()); // the sent request waits
    }

    /** The records ranking: all runners chosen from the title's menu, then the 10 km tab, which is the list shown. */
    @Test
    public void aTabChosenAfterAllRunnersShowsItsList() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        binder = OldHost.bind(BaseBleService.class);
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.discoveryfragment_record_btn).performClick();
        RecordRankingActivity rank = Robolectric.buildActivity(RecordRankingActivity.class, OldHost.started(RecordRankingActivity.class)).setup().get();
        // This click opens the title's menu as a popup window, which the application's shadow
        // keeps as its latest.
        rank.findViewById(R.id.imageView1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rank_all).performClick();
        rank.findViewById(R.id.ten_rank).performClick();
        OldHost.pass(1, Duration.ZERO);
        // Only visible fragments are kept, so the list must be exactly the ten-km fragment and not
        // the all-runners one left beside it.
        assertEquals(List.of(TenRankingFragment.class), rank.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).map(Object::getClass).collect(Collectors.toList()));
    }

    /** Signed out, the ranking has no row of the user's own: its first row opens that runner's page. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void signedOutTheFirstRowOpensItsRunnersPage() throws Exception {
        rankedAfterARun("first.runner@example.com");
        // The first user is still signed in, so Me then Settings then Log out signs them out.
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_me).performClick();
        OldHost.tapLabel(main, main.getString(R.string.lbl_settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, OldHost.started(SettingsActivity.class)).setup().get();
        OldHost.tapLabel(settings, settings.getString(R.string.lbl_log_out));
        // Logging out waits on this dialog's confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.outLogin_confirm_btn).performClick();

        // Built without an intent, once signed out.
        ListView list = ranked(Robolectric.buildActivity(RankingActivity.class).setup().get()).findViewById(R.id.rank_list);
        // No header row exists when signed out, so position 0 is the first runner.
        assertEquals(0, list.getHeaderViewsCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The page is opened with the clicked row's uid under "homepage_uid".
        assertEquals(((RankModel) list.getItemAtPosition(0)).getUid(), OldHost.started(HomePageActivity.class).getStringExtra("homepage_uid"));
    }

    /** A runner's page keeps that runner's runs when another page, the user's own from the Me tab, has opened meanwhile. */
    @Test
    public void aRunnersPageKeepsItsRunsAfterAnotherPageOpens() throws Exception {
        rankedAfterARun("listed.runner@example.com");
        OldHost.register("viewing.runner@example.com");
        ListView list = ranked(Robolectric.buildActivity(RankingActivity.class).setup().get()).findViewById(R.id.rank_list);
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(first), first, 0);
        ActivityController<HomePageActivity> runner = Robolectric.buildActivity(HomePageActivity.class, OldHost.started(HomePageActivity.class)).setup();
        ListView runs = runner.get().findViewById(R.id.discovery_social);
        OldHost.passUntil(() -> runs.getHeaderViewsCount() == 1, Duration.ofMillis(500));
        // One less than the adapter count, for the head row the wait above checked for.
        int shown = runs.getAdapter().getCount() - 1;
        assertTrue(shown > 0);
        // Paused and stopped but not destroyed, so the same page and list come back on restart.
        runner.pause().stop();

        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_me).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.username_photo).performClick();
        // The own page is opened from the Me tab's photo while the runner's page sits stopped.
        ListView own = Robolectric.buildActivity(HomePageActivity.class, OldHost.started(HomePageActivity.class)).setup().get().findViewById(R.id.discovery_social);
        OldHost.passUntil(() -> own.getHeaderViewsCount() == 1, Duration.ofMillis(500));
        assertEquals(1, own.getAdapter().getCount()); // the new user has not run yet
        runner.restart().resume();
        // After coming back, the runner's page still lists as many runs as before.
        assertEquals(shown, runs.getAdapter().getCount() - 1);
    }

    /** Each tab of the ranking asked for its next page while the rows of its refreshed first page still wait for the screen
     *  lists each runner once. */
    @Test
    public void aPageAskedWhileTheLastRowsWaitListsEachRunnerOnce() throws Exception {
        RankingActivity ranking = rankedAfterARun("paging.runner@example.com");
        pageAskedWhileTheLastRowsWait(ranking, R.id.activity_rank_day, DayRankingFragment.class);
        pageAskedWhileTheLastRowsWait(ranking, R.id.activity_rank_week, WeekRankingFragment.class);
        pageAskedWhileTheLastRowsWait(ranking, R.id.activity_rank_all, AllRankingFragment.class);
    }

    private static void pageAskedWhileTheLastRowsWait(RankingActivity ranking, int tab, Class<? extends Fragment> type) throws Exception {
        ranking.findViewById(tab).performClick();
        // Two passes let the chosen tab's fragment be added and shown before it is searched for.
        OldHost.pass(2, Duration.ZERO);
        // get throws if no fragment of that type was added, which fails the test for that tab.
        Fragment shown = ranking.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        // This latch holds a task at the head of AsyncTask's serial executor, so any download
        // queued after it waits until the count-down.
        CountDownLatch held = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        });
        ((SwipeRefreshLayout.OnRefreshListener) shown).onRefresh(); // pulled down
        shadowOf(Looper.getMainLooper()).idle(); // its downloads wait behind the held task
        // Released only after the refresh has queued its downloads, so they run now in order.
        held.countDown();
        backgroundDone(); // the first page's rows are queued to the main thread, not yet in the list
        ((MyRefreshLayout.OnLoadListener) shown).onLoad(); // the list scrolled to its end
        // Waits for the next page's downloads as well, so both pages' rows are queued to the main
        // thread together.
        backgroundDone();
        // These passes let the queued rows reach the list before it is read.
        OldHost.pass(2, Duration.ZERO);
        ListView list = shown.getView().findViewById(R.id.rank_list);
        List<String> uids = new ArrayList<>();
        // Data rows only, from the first after the headers to the last before the footers.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) uids.add(((RankModel) list.getItemAtPosition(i)).getUid());
        assertTrue(uids.size() > 0);
        // The message names the tab; an equal set size means no uid is listed twice.
        assertEquals(type.getSimpleName(), uids.size(), new HashSet<>(uids).size());
    }

    /** Waits until the app's background tasks queued so far have run. */
    private static void backgroundDone() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs one task at a time in the order given, so this count-down runs
        // only after every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The 20-second bound makes a stuck task fail the test instead of hanging it.
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }
}

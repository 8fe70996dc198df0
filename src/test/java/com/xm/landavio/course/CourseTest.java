/*
 * Each test drives real screens under Robolectric against the shared local server, started once
 * for the class. Tests build an activity, then call runUntil, which idles the main looper until
 * the app's asynchronous replies have arrived. Only then do they read adapters, started intents,
 * toasts or the video view's shadow. The goal screen, scenery list and detail screen first have a
 * machine connected or network states rewritten, because those screens read that setup when they
 * are built.
 */
package com.xm.landavio.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.landavio.OldHost;
import com.landavio.R;
import com.xm.landavio.course.activity.AllCourseActivity;
import com.xm.landavio.course.activity.CourseDetailActivity;
import com.xm.landavio.course.activity.CourseListActivity;
import com.xm.landavio.course.activity.NaturalSceneryListActivity;
import com.xm.landavio.course.activity.SportVideoActivity;
import com.xm.landavio.course.fragment.CourseListFragment;
import com.xm.landavio.sport.SportTestKit;
import com.xm.landavio.sport.indoor.activity.SetTargetActivity;
import com.xm.landavio.sport.indoor.fragment.AllProgramFragment;
import com.xm.landavio.sport.mapmode.activity.MapModeActivity;
import com.xm.landavio.sport.program.activity.SportProgramActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import server.LandavioServer;

import static com.xm.landavio.JavaScreens.runUntil;

/** The Java version's courses: the lists of all courses and of one machine's, the goal screen's modes, and a course video downloaded then played. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * Runs once before any test, so every screen's requests find the server already listening.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    /**
     * Waits until the fragment has both created its list and set an adapter on it. runUntil gives
     * up after about thirty seconds without failing, so a list that never loads shows up as a null
     * pointer in the caller, not as a timeout.
     */
    private static RecyclerView shown(CourseListFragment tab) throws InterruptedException {
        runUntil(() -> tab.rvCourse != null && tab.rvCourse.getAdapter() != null);
        return tab.rvCourse;
    }

    @Test
    public void theAllTabListsEveryCourseAndTheTreadmillTabItsOwn() throws Exception {
        AllCourseActivity courses = Robolectric.buildActivity(AllCourseActivity.class).setup().get();
        // The first fragment is the all-courses tab; the server's data yields four courses there.
        assertEquals(4, shown((CourseListFragment) courses.fragments.get(0)).getAdapter().getItemCount());
        ((ViewGroup) courses.tlCourse.getChildAt(0)).getChildAt(1).performClick(); // the "TreadMill" tab
        // The tab click moves the pager through the looper, so the second fragment's list is read
        // only once the pager reports page 1.
        runUntil(() -> courses.vpCourse.getCurrentItem() == 1);
        // The machine's tab holds two of the four courses.
        assertEquals(2, shown((CourseListFragment) courses.fragments.get(1)).getAdapter().getItemCount());
    }

    @Test
    public void eachModeOfTheGoalScreenOpensWhatItNames() throws Exception {
        SportTestKit.connect("FS-TREAD"); // the goal screen offers the modes of the machine connected
        SetTargetActivity goals = Robolectric.buildActivity(SetTargetActivity.class).setup().get();
        AllProgramFragment modes = null;
        // If several such fragments were present, the last one wins; if there were none, modes
        // stays null and the next line throws.
        for (Fragment f : goals.getSupportFragmentManager().getFragments()) if (f instanceof AllProgramFragment) modes = (AllProgramFragment) f;
        RecyclerView list = modes.recyclerView;
        // Five rows are expected: the free workout plus the four modes checked below.
        SportTestKit.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        String[] titles = {"Natural scenery", "Courses", "Programs", "Map routes"};
        Class<?>[] screens = {NaturalSceneryListActivity.class, CourseListActivity.class, SportProgramActivity.class, MapModeActivity.class};
        // Measuring and laying out by hand makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition returns null for every row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600); // the whole list, as a screen tall enough shows it
        for (int row = 1; row <= 4; row++) { // row 0 is the free workout
            assertEquals(titles[row - 1], ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_program_name)).getText().toString());
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each row's click is matched
            // only against the start it caused.
            assertEquals(screens[row - 1].getName(), shadowOf(goals).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Offline, the scenery list's request fails, and the user is told so once. */
    @Test
    public void offlineTheSceneryListSaysSoOnce() throws Exception {
        SportTestKit.connect("FS-TREAD"); // the list is of the connected machine's videos
        ConnectivityManager networks = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        // Every network the manager reports is marked disconnected before the screen is built, so
        // its first request already sees the device offline.
        for (NetworkInfo network : networks.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        Robolectric.buildActivity(NaturalSceneryListActivity.class).setup();
        runUntil(() -> ShadowToast.shownToastCount() > 0);
        // runUntil stops at the first toast, so a count of one also rules out any second toast
        // already shown by then.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aCourseVideoIsDownloadedThenPlayed() throws Exception {
        // on Wi-Fi, named as a device names its networks
        ConnectivityManager networks = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        // Each network's type name is set from its type, and only Wi-Fi is marked connected; other
        // networks keep the state they had.
        for (NetworkInfo network : networks.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            if (network.getType() == ConnectivityManager.TYPE_WIFI) shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
        }
        // The course id travels as a string extra.
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), CourseDetailActivity.class).putExtra("cid", "1");
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        // the detail has come: the button offers the download (the done flag is false from the screen's start)
        runUntil(() -> detail.getString(R.string.download).equals(detail.binding.tvStart.getText().toString()));
        assertEquals(false, detail.viewModel.getDoneLiveData().getValue());

        // The first tap starts the download; the second tap comes only after the done flag turns
        // TRUE, and it starts the player.
        detail.binding.tvStart.performClick();
        runUntil(() -> Boolean.TRUE.equals(detail.viewModel.getDoneLiveData().getValue()));
        detail.binding.tvStart.performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(SportVideoActivity.class.getName(), play.getComponent().getClassName());
        // The videoUrl extra is a local file path; File.length is 0 for a missing file, so a
        // positive length shows the bytes were written.
        assertTrue(new File(play.getStringExtra("videoUrl")).length() > 0);

        SportVideoActivity video = Robolectric.buildActivity(SportVideoActivity.class, play).setup().get();
        ShadowVideoView player = shadowOf(video.mBinding.vvPlanVideo);
        assertEquals(play.getStringExtra("videoUrl"), player.getVideoPath());
        // START in the shadow's state means start() was called on the view after the path was set.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        video.viewModel.setFinished(true); // the video has ended: Replay, tapped where it stands, plays it again
        // Setting the finished flag changes the state value through the looper, so the test waits
        // for TRUE before tapping Replay.
        runUntil(() -> Boolean.TRUE.equals(video.viewModel.getStateLiveData().getValue()));
        OldHost.tapLabel(video, video.getString(R.string.lbl_replay));
        // After Replay the state goes back to false.
        assertEquals(false, video.viewModel.getStateLiveData().getValue());
    }
}

package landavio.xm.landavio.ui.course;

import static com.xm.landavio.sport.SportTestKit.click;
import static com.xm.landavio.sport.SportTestKit.next;
import static com.xm.landavio.sport.SportTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.xm.landavio.sport.SportTestKit;
import com.landavio.R;

import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.ui.sport.LxbKit;
import landavio.xm.landavio.ui.sport.SportResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.LandavioServer;

/** A course is downloaded on its detail, then its video is run along on the stand-in treadmill picked on the video screen (its chart drawn, moving only while the belt runs) and ended in its result; on a bike the video shows no speed control. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoTest {

    @After
    public void allMachinesInRange() {
        LxbKit.allMachinesInRange();
    }

    @Test
    public void theCourseIsRunAlongOnTheTreadmill() throws Exception {
        ActivityController<CourseVideoActivity> screen = courseOn("treadmill");
        CourseVideoActivity video = screen.get();
        // The course's chart shows its stages.
        int stages = video.binding.courseChart2.getData().getEntryCount();
        assertTrue(stages >= 3);
        click(video.binding.courseBlock15);

        // Start: the belt runs on its clock; the chart stood still while the machine was idle.
        waitFor(() -> treadmill("state") == 3);
        assertEquals(stages, video.binding.courseChart2.getData().getEntryCount());
        waitFor(() -> treadmill("speed") > 0 && treadmill("seconds") >= 2);
        assertTrue(treadmill("speed") > 0);
        // A treadmill shows its speed − / + and no resistance control; holding speed + raises the belt's speed, holding − lowers it.
        assertTrue(video.binding.courseButton17.isShown());
        assertFalse(video.binding.courseButton5.isShown());
        int speed = treadmill("speed");
        hold(video, video.binding.courseButton17, 3);
        waitFor(() -> treadmill("speed") >= speed + 3);
        int raised = treadmill("speed");
        hold(video, video.binding.courseButton18, -2);
        waitFor(() -> treadmill("speed") <= raised - 2);
        assertTrue(treadmill("speed") <= raised - 2);
        // Pause, then End: the machine stops; a short run is saved on asking, in its result.
        click(video.binding.courseBlock11);
        click(video.binding.courseBlock16);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(next(video, SportResultActivity.class));
        screen.pause().stop().destroy();
    }

    /** Back once the belt runs asks whether to leave; the screen stays until the answer, and leaving stops the machine. */
    @Test
    public void backOnARunningCourseAsksFirst() throws Exception {
        ActivityController<CourseVideoActivity> screen = courseOn("treadmill");
        CourseVideoActivity video = screen.get();
        click(video.binding.courseBlock15);
        waitFor(() -> video.hasStarted);
        video.onBackPressed();
        assertFalse(video.isFinishing());
        android.app.AlertDialog sheet = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        shadowOf(sheet).clickOnItem(0);
        waitFor(() -> video.isFinishing() && treadmill("state") != 3);
        assertTrue(video.isFinishing());
        screen.pause().stop().destroy();
    }

    /** A bike has no belt: its course video shows no speed − / + (the machine sends no speed data for them to start from). */
    @Test
    public void aBikeIsShownNoSpeedControl() throws Exception {
        ActivityController<CourseVideoActivity> screen = courseOn("bike");
        assertFalse(screen.get().binding.courseButton17.isShown());
        assertFalse(screen.get().binding.courseButton18.isShown());
        screen.pause().stop().destroy();
    }

    /** The course downloaded on its detail and its video opened, with the stand-in machine (only it in range) picked and its data coming in. */
    private static ActivityController<CourseVideoActivity> courseOn(String machine) throws Exception {
        LandavioServer.shared();
        LxbKit.onlyInRange(machine);
        ShadowChoreographer.setPaused(true); // the screen's binding asks for a new frame on each speed it reads: frames wait for waitFor
        // on Wi-Fi, named as a device names its networks
        ConnectivityManager networks = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        for (NetworkInfo network : networks.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            if (network.getType() == ConnectivityManager.TYPE_WIFI) shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
        }
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), CourseDetailActivity.class).putExtra("cid", "2");
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        waitFor(() -> detail.binding.tvStart.getText().toString().equals(detail.getString(R.string.download)));
        click(detail.binding.tvStart);
        waitFor(() -> detail.binding.tvStart.getText().toString().equals(detail.getString(R.string.start_sport)));
        click(detail.binding.tvStart);

        ActivityController<CourseVideoActivity> screen = Robolectric.buildActivity(CourseVideoActivity.class,
                next(detail, CourseVideoActivity.class)).setup();
        CourseVideoActivity video = screen.get();
        click(video.binding.courseBlock19);
        RecyclerView machines = video.binding.courseList3;
        waitFor(() -> machines.findViewHolderForAdapterPosition(0) != null
                && ((ScanBluetoothDeviceAdapter.DeviceViewHolder) machines.findViewHolderForAdapterPosition(0)).chooseButton.hasOnClickListeners());
        click(((ScanBluetoothDeviceAdapter.DeviceViewHolder) machines.findViewHolderForAdapterPosition(0)).chooseButton);
        waitFor(() -> video.binding.courseBlock15.getVisibility() == View.VISIBLE);
        // The machine's data comes in while the video plays.
        waitFor(() -> video.viewModel.getDeviceLiveData().getValue() != null, 60);
        assertNotNull(video.viewModel.getDeviceLiveData().getValue());
        return screen;
    }

    /** A finger on the button until the screen's count (0.1 km/h a step, from the belt's speed) has moved by steps, then lifted. */
    private static void hold(CourseVideoActivity video, View button, int steps) throws InterruptedException {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        int to = video.adjustValue + steps;
        for (int i = 0; i < 3000 && (steps > 0 ? video.adjustValue < to : video.adjustValue > to); i++) Thread.sleep(2);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** What the stand-in treadmill is doing: its state, belt speed (0.1 km/h) or seconds run. */
    private static int treadmill(String what) {
        return SportTestKit.machine("A0:B1:C2:D3:E4:01", what);
    }
}

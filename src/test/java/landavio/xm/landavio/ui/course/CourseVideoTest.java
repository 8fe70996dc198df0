package landavio.xm.landavio.ui.course;

import static com.xm.landavio.sport.SportTestKit.click;
import static com.xm.landavio.sport.SportTestKit.next;
import static com.xm.landavio.sport.SportTestKit.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.landavio.R;

import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.ui.sport.LxbKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.LandavioServer;

/** A course is downloaded on its detail, then its video is run along on the stand-in treadmill picked on the video screen, its chart drawn. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoTest {

    @After
    public void allMachinesInRange() {
        LxbKit.allMachinesInRange();
    }

    @Test
    public void theCourseIsRunAlongOnTheTreadmill() throws Exception {
        LandavioServer.shared();
        LxbKit.onlyTreadmillInRange();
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
        click(video.binding.courseBlock15);

        // The machine's data comes in while the video plays, and the course's chart shows its stages.
        waitFor(() -> video.viewModel.getDeviceLiveData().getValue() != null, 60);
        assertNotNull(video.viewModel.getDeviceLiveData().getValue());
        assertTrue(video.binding.courseChart2.getData() != null && video.binding.courseChart2.getData().getEntryCount() >= 3);
        screen.pause().stop().destroy();
    }
}

package landavio.xm.landavio.ui.course;

import static com.xm.landavio.sport.SportTestKit.click;
import static com.xm.landavio.sport.SportTestKit.next;
import static com.xm.landavio.sport.SportTestKit.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;
import com.xm.landavio.common.bean.DeviceSportDataBean;

import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.ui.sport.LxbKit;
import landavio.xm.landavio.ui.sport.ResultActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A downloaded course video is played along on the stand-in treadmill: found by the screen's scan, picked, started (no dialog over the running workout), its distance counted, and stopped into its result, whose page shows the run. */
@RunWith(RobolectricTestRunner.class)
public class VideoCourseTest {

    @After
    public void allMachinesInRange() {
        LxbKit.allMachinesInRange();
    }

    @Test
    public void theVideoIsRunAlongOnTheTreadmill() throws Exception {
        LxbKit.signedIn();
        LxbKit.onlyTreadmillInRange();
        // Location is switched on in the shadowed LocationManager before the screen opens, because
        // Android ties Bluetooth scanning to location being enabled.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Intent open = new Intent().putExtra("videoUrl", "/sdcard/landavioVideo/Hills.mp4").putExtra("videoTitle", "Hills").putExtra("videoType", 0);
        VideoCourseActivity video = Robolectric.buildActivity(VideoCourseActivity.class, open).setup().get();
        // The list shows the machines found when it opens: opened to scan, closed with back, and opened again.
        click(video.findViewById(R.id.ll_video_scan_device));
        // The condition never holds, so this call only lets the first scan run until the wait's
        // limit passes.
        waitFor(() -> false, 2);
        // The back key is sent to the root of the popup's window so that the popup itself, not the
        // activity, receives it.
        View list = video.popupWindow.getContentView().getRootView();
        // Both key events are sent because Android handles back on the key-up that follows a
        // tracked key-down; a key-down alone would leave the popup open.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        click(video.findViewById(R.id.ll_video_scan_device));
        RecyclerView machines = video.popupWindow.getContentView().findViewById(R.id.rv_right_popup_device_list);
        // A bound row is not enough to proceed: the test also waits until the row's choose button
        // has a listener, so the tap that follows is not lost.
        waitFor(() -> machines.findViewHolderForAdapterPosition(0) != null
                && ((ScanBluetoothDeviceAdapter.DeviceViewHolder) machines.findViewHolderForAdapterPosition(0)).chooseButton.hasOnClickListeners());
        click(((ScanBluetoothDeviceAdapter.DeviceViewHolder) machines.findViewHolderForAdapterPosition(0)).chooseButton);
        Thread.sleep(600); // the screen drops a tap within half a second of the last one
        click(video.llStart);
        // The pattern matches text made only of zeros and dots. For example, "0.00" keeps the wait
        // going, while "0.01" ends it; the wait gives up after its limit of 180.
        waitFor(() -> !video.tvIndoorSportDistance.getText().toString().matches("[0.]*"), 180);
        assertTrue(Float.parseFloat(video.tvIndoorSportDistance.getText().toString()) > 0);
        assertFalse("a dialog covers the running workout", ShadowDialog.getLatestDialog().isShowing());

        // The same half-second spacing as before Start, so the Stop tap is not dropped.
        Thread.sleep(600);
        click(video.findViewById(R.id.ll_stop));
        Intent done = next(video, ResultActivity.class);
        DeviceSportDataBean workout = (DeviceSportDataBean) done.getSerializableExtra("sportResultDataBean");
        // The result travels as a serialized bean in the intent's extras. Its distance is in
        // metres, as the division by 1000 below implies.
        assertTrue(workout.getCurrentDistance() > 10);

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, done).setup().get();
        // The shadowed WebView does not render anything, so the test only waits for the URL it was
        // asked to load.
        waitFor(() -> shadowOf(result.webSportResult).getLastLoadedUrl() != null); // the saved run's page
        // The page is fetched directly from that URL and decoded as UTF-8, so its text can be
        // searched.
        String page = new String(new URL(shadowOf(result.webSportResult).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Locale.US keeps a dot as the decimal sign. For example, a workout of 1234 m must appear
        // as "Distance: 1.23 km".
        assertTrue(page, page.contains(String.format(Locale.US, "Distance: %.2f km", workout.getCurrentDistance() / 1000.0)));
    }
}

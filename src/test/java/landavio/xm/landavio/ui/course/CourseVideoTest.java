package landavio.xm.landavio.ui.course;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.landavio.standin.ble.StandInDevice;

import landavio.xm.landavio.FSApplication;

import app.core.BleClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The course video played along on the stand-in treadmill: scanned for on the screen, picked, started, and its data comes in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FSApplication.class)
public class CourseVideoTest {

    /** The stand-in machines go back to the default set, and the Bluetooth client to no device, for the tests after this one. */
    @After
    public void allMachinesInRange() throws Exception {
        System.clearProperty("landavio.ble.device");
        StandInDevice.renew();
        BleClient.getInstance().disconnectAll();
    }

    @Test
    public void theCourseIsRunAlongOnTheTreadmill() throws Exception {
        BleClient.getInstance().disconnectAll();
        System.setProperty("landavio.ble.device", "treadmill");
        StandInDevice.renew();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Intent open = new Intent().putExtra("videoUrl", "/sdcard/landavioVideo/Hills.mp4").putExtra("videoTitle", "Hills").putExtra("videoType", 0);
        CourseVideoActivity video = Robolectric.buildActivity(CourseVideoActivity.class, open).setup().get();
        video.binding.courseBlock19.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        video.deviceAdapter.listener.onDeviceClick(null, 0, video.deviceList.get(0));
        for (int i = 0; i < 50 && video.binding.courseBlock15.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        video.binding.courseBlock15.performClick();
        for (int i = 0; i < 60 && video.viewModel.getDeviceLiveData().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertNotNull(video.viewModel.getDeviceLiveData().getValue());
    }
}

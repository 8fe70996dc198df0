package landavio.xm.landavio.ui.course;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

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

/** A downloaded course video is played along on the stand-in treadmill: found by the screen's scan, picked, started, and its distance counts up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FSApplication.class)
public class VideoCourseTest {

    /** The stand-in machines go back to the default set, and the Bluetooth client to no device, for the tests after this one. */
    @After
    public void allMachinesInRange() throws Exception {
        System.clearProperty("landavio.ble.device");
        StandInDevice.renew();
        BleClient.getInstance().disconnectAll();
    }

    @Test
    public void theVideoIsRunAlongOnTheTreadmill() throws Exception {
        BleClient.getInstance().disconnectAll();
        System.setProperty("landavio.ble.device", "treadmill");
        StandInDevice.renew();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Intent open = new Intent().putExtra("videoUrl", "/sdcard/landavioVideo/Hills.mp4").putExtra("videoTitle", "Hills").putExtra("videoType", 0);
        VideoCourseActivity video = Robolectric.buildActivity(VideoCourseActivity.class, open).setup().get();
        video.onViewClicked(video.findViewById(com.landavio.R.id.ll_video_scan_device));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        video.deviceClickListener.onDeviceClick(null, 0, FSApplication.getBluetoothDevices().get(0));
        Thread.sleep(600); // the screen drops a tap within half a second of the last one
        video.onViewClicked(video.llStart);
        for (int i = 0; i < 180 && video.distanceValue <= 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertTrue(video.distanceValue > 0);
    }
}

package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.ble.device.DeviceManager;

import com.landavio.R;
import com.landavio.standin.ble.StandInDevice;
import com.landavio.standin.ble.StandInTreadmill;
import com.xm.landavio.record.activity.SportResultActivity;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Free mode on the stand-in treadmill, ended from the machine as the run screen expects. */
@RunWith(RobolectricTestRunner.class)
public class TreadRunTest {
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void freeRunPausedOnTheConsoleEndsOnTheScreenAndIsSaved() throws Exception {
        String uid = SportTestKit.signedIn();
        IndoorTreadActivity run = BikeRunTest.freeRide("FS-TREAD", IndoorTreadActivity.class);
        TargetRunTest.topSpeedTo200m(run);
        ((StandInTreadmill) StandInDevice.find("A0:B1:C2:D3:E4:01")).pressPause(); // the console's Pause key
        SportTestKit.waitFor(() -> run.pauseLayout.isShown(), 10);

        SportTestKit.tapLabel(run, run.getString(R.string.k_stop)); // the end panel opens
        SportTestKit.tapLabel(run, run.getString(R.string.k_end)); // the treadmill stops, the run is saved and shown
        Intent result = SportTestKit.next(run, SportResultActivity.class);
        SportResultActivity shown = Robolectric.buildActivity(SportResultActivity.class, result).setup().get();
        int meters = run.runningData.getDistance(), seconds = run.runningData.getTime();
        assertEquals(meters / 1000f, Float.parseFloat(shown.binding.textViewCustomTenth.getText().toString()), 0.05f); // km
        assertEquals(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60), shown.binding.textViewCustomSecond.getText().toString());
        assertEquals(meters / 1000.0, TargetRunTest.listed(uid), 0.006); // saved, as the records list reads it
    }

    @Test
    public void aRunScreenWithNoMachineHeldOpensAndIsStopped() throws Exception {
        DeviceManager.currentDevice = null; // no machine held, as when the app comes back on its run screen
        IndoorTreadActivity run = Robolectric.buildActivity(IndoorTreadActivity.class).setup().get();
        run.findViewById(R.id.ll_sport_pause1).performClick(); // stop, before any data came
        SportTestKit.waitFor(() -> false, 11); // the check 10 s after the stop
        assertTrue(run.isPaused);
    }
}

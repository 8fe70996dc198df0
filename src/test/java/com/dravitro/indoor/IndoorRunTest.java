package com.dravitro.indoor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravitro.record.RecordDataActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.standin.ble.StandInRadio;
import com.me.activity.SetSportTargetActivity;
import com.me.activity.SportTargetActivity;
import com.model.HistoryItemEntity;
import com.utils.BaseApplication;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.LandavioServer;

/** Workouts on the connected stand-in treadmill: a 1 km distance target run until it ends in its record and its tabs; a program stepping the belt through its speeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class IndoorRunTest {
    private BaseBleService.MyBinder binder;

    @After
    public void tearDown() {
        binder.unConnect();
        StandInRadio.stop();
    }

    /** The mode screen of the stand-in treadmill, connected. */
    private IndoorConnectedActivity connected() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);
        binder.setConnectDeviceLister(connected -> { });
        binder.scanLeDevice(true, true);
        OldHost.pass(1, Duration.ofSeconds(1));
        BLEUtility.MAX_INCLINE = 0; // what an earlier connection left: this machine sends its own
        binder.connectDevice("A0:B1:C2:D3:E4:01", true, "7", "70", "175", "36", "0");
        OldHost.passUntil(() -> BLEUtility.MAX_INCLINE > 0, Duration.ofMillis(250)); // the machine's limits
        return Robolectric.buildActivity(IndoorConnectedActivity.class, new Intent()
                .putExtra("treadmil_name", "FS-TREAD").putExtra("device_address", "A0:B1:C2:D3:E4:01")).setup().get();
    }

    @Test
    public void programStepsTheBeltThroughItsSpeeds() throws Exception {
        IndoorConnectedActivity modes = connected();
        modes.findViewById(R.id.radio_program).performClick(); // the first program: 50 minutes, 4.0 then 6.0 km/h, in ten stages
        modes.findViewById(R.id.start).performClick();
        ActivityController<IndoorStartRunActivity> runScreen = Robolectric.buildActivity(IndoorStartRunActivity.class,
                shadowOf(modes).getNextStartedActivity()).setup();
        TextView speed = runScreen.get().findViewById(R.id.indoor_eight);
        OldHost.passUntil(() -> "4.0".equals(speed.getText().toString()), Duration.ofSeconds(1));
        assertEquals("4.0", speed.getText().toString());
        OldHost.passUntil(() -> "6.0".equals(speed.getText().toString()), Duration.ofSeconds(10)); // the second stage, after 5 minutes
        assertEquals("6.0", speed.getText().toString());
        runScreen.pause().stop().destroy();
    }

    @Test
    public void distanceTargetRunsToItsRecord() throws Exception {
        IndoorConnectedActivity modes = connected();
        modes.findViewById(R.id.set_target).performClick();
        SportTargetActivity target = Robolectric.buildActivity(SportTargetActivity.class,
                shadowOf(modes).getNextStartedActivity()).setup().get();
        target.findViewById(R.id.run_fast_distance).performClick();
        Robolectric.buildActivity(SetSportTargetActivity.class, shadowOf(target).getNextStartedActivityForResult().intent)
                .setup().get().findViewById(R.id.save_set).performClick();
        modes.findViewById(R.id.start).performClick();
        Intent run = shadowOf(modes).getNextStartedActivity();
        assertEquals(IndoorStartRunActivity.class.getName(), run.getComponent().getClassName());

        ActivityController<IndoorStartRunActivity> runScreen = Robolectric.buildActivity(IndoorStartRunActivity.class, run).setup();
        IndoorStartRunActivity running = runScreen.get();
        View countdown = running.findViewById(R.id.begin_map_linearlayout);
        OldHost.passUntil(() -> countdown.getVisibility() == View.GONE, Duration.ofSeconds(1));
        running.findViewById(R.id.speed_12).performClick();
        Intent record = null;
        for (int i = 0; i < 100 && record == null; i++) {
            OldHost.pass(1, Duration.ofSeconds(10));
            Intent next = shadowOf(running).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(RecordDataActivity.class.getName())) record = next;
        }
        runScreen.pause().stop().destroy(); // the run screen has finished itself
        HistoryItemEntity done = (HistoryItemEntity) record.getSerializableExtra("data");
        assertEquals(1000, done.getDistance(), 40); // within a poll at 12 km/h
        RecordDataActivity detail = Robolectric.buildActivity(RecordDataActivity.class, record).setup().get();
        for (int tab : new int[] {R.id.record_detail, R.id.record_pace, R.id.record_chart, R.id.record_path}) {
            detail.findViewById(tab).performClick();
            OldHost.pass(1, Duration.ofSeconds(1));
        }
        assertEquals(4, detail.getSupportFragmentManager().getFragments().size());
    }
}

package com.dravitro.indoor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dravitro.record.RecordDataActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.standin.ble.StandInRadio;
import com.model.HistoryItemEntity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LandavioServer;

/** A target workout on the stand-in treadmill, connected on the screens: a 1 km distance target, run until it ends in its
 * record and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class IndoorRunTest {
    private BaseBleService.MyBinder binder;

    @After
    public void tearDown() {
        binder.unConnect();
        StandInRadio.stop();
    }

    @Test
    public void distanceTargetRunsToItsRecord() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);
        Intent record = OldHost.treadmillRun();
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

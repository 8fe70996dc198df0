package com.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.HRMService;
import com.landavio.standin.ble.StandInRadio;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The heart-rate belt: the screen finds the stand-in band, connects it and shows its pulse. */
@RunWith(RobolectricTestRunner.class)
public class HRMActivityTest {
    private HRMService.MyBinder binder;

    @After
    public void tearDown() {
        binder.unConnect();
        StandInRadio.stop();
    }

    @Test
    public void showsThePulseOfTheStandInBand() throws InterruptedException {
        OldHost.bluetoothOn();
        binder = OldHost.bind(HRMService.class);

        HRMActivity hrm = Robolectric.buildActivity(HRMActivity.class).setup().get();
        hrm.findViewById(R.id.start_scan_btn).performClick();
        OldHost.pass(1, Duration.ofSeconds(4));
        ListView found = hrm.findViewById(R.id.deviceslist);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        OldHost.pass(1, Duration.ofSeconds(3));

        int pulse = Integer.parseInt(((TextView) hrm.findViewById(R.id.hrm_value)).getText().toString());
        assertTrue(pulse > 0);
    }
}

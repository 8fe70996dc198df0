package com.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.HRMService;
import com.landavio.standin.ble.StandInDevice;
import com.landavio.standin.ble.StandInRadio;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The heart-rate belt: with Bluetooth off the screen asks to turn it on; it then finds the stand-in band, connects it and shows its pulse;
 *  with no band in range its scan says so. */
@RunWith(RobolectricTestRunner.class)
public class HRMActivityTest {
    /**
     * Assigned in each test before any screen is built. tearDown calls unConnect on it.
     */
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

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false); // the phone's Bluetooth off: the screen asks to turn it on
        HRMActivity hrm = Robolectric.buildActivity(HRMActivity.class).setup().get();
        hrm.findViewById(R.id.start_scan_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(OldHost.asksAbove(ask, hrm.getString(R.string.lbl_turn_on_bluetooth), R.id.confirm_btn));
        ask.findViewById(R.id.confirm_btn).performClick();
        // The confirm tap shows this toast, and the scan tap after it runs with Bluetooth enabled.
        assertEquals("Turning Bluetooth on…", ShadowToast.getTextOfLatestToast());
        hrm.findViewById(R.id.start_scan_btn).performClick();
        // OldHost.pass advances the scan until its result can reach the list.
        OldHost.pass(1, Duration.ofSeconds(4));
        ListView found = hrm.findViewById(R.id.deviceslist);
        assertEquals(1, found.getAdapter().getCount());
        assertFalse(hrm.findViewById(R.id.hrm_leidazhizheng).isShown()); // the radar went with the scan
        // getView builds the row for position 0 to pass as the clicked view, and the click
        // connects that band.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        OldHost.pass(1, Duration.ofSeconds(3));

        // parseInt throws NumberFormatException while the field holds no number, so the test also
        // fails if no pulse has arrived.
        int pulse = Integer.parseInt(((TextView) hrm.findViewById(R.id.hrm_value)).getText().toString());
        assertTrue(pulse > 0);
    }

    @Test
    public void saysItScansAndThatNoBandIsInRange() throws InterruptedException {
        OldHost.bluetoothOn();
        binder = OldHost.bind(HRMService.class);
        System.setProperty("landavio.ble.device", "treadmill"); // the band out of range
        StandInDevice.renew();
        try {
            HRMActivity hrm = Robolectric.buildActivity(HRMActivity.class).setup().get();
            hrm.findViewById(R.id.start_scan_btn).performClick();
            // During the scan, both the radar and the scanning label are shown.
            assertTrue(hrm.findViewById(R.id.hrm_leidazhizheng).isShown());
            TextView scanning = hrm.findViewById(R.id.hrm_scanning);
            assertTrue(scanning.isShown());
            assertEquals(hrm.getString(R.string.scanning), scanning.getText().toString());
            OldHost.pass(1, Duration.ofSeconds(4));
            TextView none = hrm.findViewById(R.id.hrm_no_device);
            assertTrue(none.isShown());
            assertEquals(hrm.getString(R.string.lbl_no_band_found), none.getText().toString());
            hrm.findViewById(R.id.start_scan_btn).performClick(); // a new scan, cancelled at once: no result follows
            hrm.findViewById(R.id.hrm_cancel).performClick();
            OldHost.pass(1, Duration.ofSeconds(4));
            // After the same wait as before, the no-band message stays hidden, so the cancelled
            // scan reported nothing.
            assertFalse(none.isShown());
        } finally {
            // Cleared in finally so a failed assertion cannot leave the band out of range for
            // other tests.
            System.clearProperty("landavio.ble.device");
            StandInDevice.renew();
        }
    }
}

package com.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dialog.OTADownloadDialog;
import com.dravitro.indoor.IndoorConnectedActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.standin.ble.StandInDevice;
import com.landavio.standin.ble.StandInRadio;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.LandavioServer;

/** The firmware update: from the connected machine's information, the firmware is downloaded and handed on to the machine. */
@RunWith(RobolectricTestRunner.class)
public class BlueDeviceOTAActivityTest {
    /**
     * Assigned during the test through OldHost.bind. tearDown calls unConnect on it, so it must be
     * set by the time tearDown runs.
     */
    private BaseBleService.MyBinder binder;

    @After
    public void tearDown() {
        binder.unConnect();
        StandInRadio.stop();
    }

    @Test
    public void theDownloadedFirmwareReachesTheMachine() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, where the download goes
        // The launch intent comes from OldHost.connect for the machine named FS-TREAD.
        IndoorConnectedActivity modes = Robolectric.buildActivity(IndoorConnectedActivity.class, OldHost.connect("FS-TREAD")).setup().get();
        AdapterView<?> covers = modes.findViewById(R.id.fancyCoverFlow);
        covers.performItemClick(covers.getChildAt(0), 0, 0); // the machine's own cover: its information
        // Each following screen is built from the intent that OldHost.started reports for its
        // class, so it opens with the extras the previous tap passed.
        BlueInfoActivity info = Robolectric.buildActivity(BlueInfoActivity.class, OldHost.started(BlueInfoActivity.class)).setup().get();
        info.findViewById(R.id.blueinfo_ota).performClick();

        BlueDeviceOTAActivity ota = Robolectric.buildActivity(BlueDeviceOTAActivity.class, OldHost.started(BlueDeviceOTAActivity.class)).setup().get();
        assertEquals("A0:B1:C2:D3:E4:01", ((TextView) ota.findViewById(R.id.ota_device_address)).getText().toString());
        ota.findViewById(R.id.ota_update).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OTADownloadDialog);
        // it tells what it does, its progress above its Cancel
        assertTrue(OldHost.asksAbove(ShadowDialog.getLatestDialog(), ota.getString(R.string.lbl_downloading), R.id.download_cancel_btn));
        // mProgress is a static field of the dialog. Its bottom edge may not lie below the Cancel
        // button's top edge.
        assertTrue(OTADownloadDialog.mProgress.getBottom() <= ShadowDialog.getLatestDialog().findViewById(R.id.download_cancel_btn).getTop());
        StandInDevice machine = StandInDevice.find("A0:B1:C2:D3:E4:01");
        OldHost.passUntil(() -> machine.firmware() != null, Duration.ofMillis(500));
        // The file is FitBLE.bin in the directory named by the landavio.server.media property, or
        // stubs/server/media when that is unset. The whole image must arrive unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get(System.getProperty("landavio.server.media", "stubs/server/media"), "FitBLE.bin")),
                machine.firmware());
    }
}

package com.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dialog.OTADownloadDialog;
import com.landavio.R;
import com.utils.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Device information leads to the firmware update, which downloads the firmware with its progress in a dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BlueDeviceOTAActivityTest {
    @Test
    public void deviceInformationOpensTheFirmwareUpdate() {
        BlueInfoActivity info = Robolectric.buildActivity(BlueInfoActivity.class, new Intent()
                .putExtra("treadmil_name", "FS-TREAD").putExtra("device_address", "A0:B1:C2:D3:E4:01")).setup().get();
        info.findViewById(R.id.blueinfo_ota).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(BlueDeviceOTAActivity.class.getName(), next.getComponent().getClassName());

        BlueDeviceOTAActivity ota = Robolectric.buildActivity(BlueDeviceOTAActivity.class, next).setup().get();
        assertEquals("FS-TREAD", ((TextView) ota.findViewById(R.id.ota_device_name)).getText().toString());
        ota.findViewById(R.id.ota_update).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OTADownloadDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

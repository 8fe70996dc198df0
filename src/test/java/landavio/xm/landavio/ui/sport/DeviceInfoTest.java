package landavio.xm.landavio.ui.sport;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.landavio.R;

import landavio.xm.landavio.ui.index.DeviceInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The machine found on the sport tab: a tap on its picture opens its info, where its speed range is read from it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void theFoundMachineShowsItsSpeedRange() throws Exception {
        SportDeviceFragment sport = LxbKit.treadmillFound();
        LxbKit.tap(sport.getView().findViewById(R.id.iv_device));
        Intent open = LxbKit.started(sport.getActivity(), DeviceInfoActivity.class);
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, open).setup().get();
        LxbKit.waitFor(() -> "1.0~16.0".equals(info.tvDeviceSpeed.getText().toString()));
        assertEquals("1.0~16.0", info.tvDeviceSpeed.getText().toString());
    }

    @After
    public void allMachinesInRange() {
        LxbKit.allMachinesInRange();
    }
}

package com.dravitro.indoor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.standin.ble.StandInRadio;
import com.utils.BaseApplication;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Connecting a machine: the indoor screen finds the stand-in treadmill, connects it and hands it to the mode screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class IndoorMainActivityTest {
    private BaseBleService.MyBinder binder;

    @After
    public void tearDown() {
        binder.unConnect();
        StandInRadio.stop();
    }

    @Test
    public void connectsTheStandInTreadmill() throws InterruptedException {
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);

        IndoorMainActivity indoor = Robolectric.buildActivity(IndoorMainActivity.class).setup().get();
        OldHost.pass(1, Duration.ofSeconds(9));
        ViewPager devices = indoor.findViewById(R.id.viewpager);
        TextView name = indoor.findViewById(R.id.device_name);
        for (int i = 0; i < devices.getAdapter().getCount() && !name.getText().toString().endsWith("FS-TREAD"); i++) {
            devices.setCurrentItem(i, false);
            OldHost.pass(1, Duration.ZERO);
        }
        indoor.findViewById(R.id.start).performClick();
        OldHost.pass(4, Duration.ofMillis(500));

        Intent next = shadowOf(indoor).getNextStartedActivity();
        assertEquals(IndoorConnectedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A0:B1:C2:D3:E4:01", next.getStringExtra("device_address")); // its name is the catalogue's once that has come
        assertEquals(BaseBleService.STATE_CONNECTED, BaseBleService.mConnectState);
    }
}

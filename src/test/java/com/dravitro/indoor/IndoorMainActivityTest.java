package com.dravitro.indoor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.landavio.OldHost;
import com.landavio.lib.service.BaseBleService;
import com.landavio.standin.ble.StandInRadio;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Connecting a machine: the indoor screen finds the stand-in treadmill, connects it and hands it to the mode screen. */
@RunWith(RobolectricTestRunner.class)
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

        Intent next = OldHost.connect("FS-TREAD");
        assertEquals(IndoorConnectedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A0:B1:C2:D3:E4:01", next.getStringExtra("device_address")); // its name is the catalogue's once that has come
        assertEquals(BaseBleService.STATE_CONNECTED, BaseBleService.mConnectState);
    }
}

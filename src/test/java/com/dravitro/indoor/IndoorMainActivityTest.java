/*
 * Drives IndoorMainActivity under Robolectric with a bound BaseBleService. One test checks which
 * scan buttons are visible before and after OldHost.found reports a treadmill. It then taps
 * Connect and checks the intent for IndoorConnectedActivity and the service's static connect
 * state. The other test recreates the screen after a find and checks that the first fragment is
 * the device fragment with its picture set again. tearDown disconnects the binder and then stops
 * StandInRadio.
 */
package com.dravitro.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.standin.ble.StandInRadio;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Connecting a machine: the indoor screen finds the stand-in treadmill, connects it and hands it to the mode screen; while it
 *  looks it offers only Cancel, once it has found a machine Connect and Rescan. */
@RunWith(RobolectricTestRunner.class)
public class IndoorMainActivityTest {
    /**
     * Each test sets this before building a screen, because tearDown uses it to drop the
     * connection.
     */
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
        assertTrue(indoor.findViewById(R.id.cancle_scanning).isShown());
        // isShown is true only when the view and all of its ancestors are visible, so a button
        // inside a hidden container counts as not shown.
        assertFalse(indoor.findViewById(R.id.rescan).isShown() || indoor.findViewById(R.id.no_devices_rescann).isShown() || indoor.findViewById(R.id.start).isShown());
        OldHost.found(indoor, "FS-TREAD");
        assertFalse(indoor.findViewById(R.id.cancle_scanning).isShown() || indoor.findViewById(R.id.no_devices_rescann).isShown());
        assertTrue(indoor.findViewById(R.id.rescan).isShown());
        // The Connect button is found by its localized label rather than by its id.
        OldHost.tapLabel(indoor, indoor.getString(R.string.k_connect));
        Intent next = OldHost.started(IndoorConnectedActivity.class);
        assertEquals(IndoorConnectedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A0:B1:C2:D3:E4:01", next.getStringExtra("device_address")); // its name is the catalogue's once that has come
        // mConnectState is a static field on BaseBleService and is read directly rather than
        // through the binder.
        assertEquals(BaseBleService.STATE_CONNECTED, BaseBleService.mConnectState);
    }

    @Test
    public void showsTheFoundMachineAgainWhenRecreated() throws InterruptedException {
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);

        ActivityController<IndoorMainActivity> screen = Robolectric.buildActivity(IndoorMainActivity.class).setup();
        OldHost.found(screen.get(), "FS-TREAD");
        screen.recreate(); // as on turning the phone
        // This takes the first fragment the manager lists after recreation, which must be the
        // restored IndoorDeviceFragment.
        Fragment device = screen.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(device instanceof IndoorDeviceFragment);
        // A non-null drawable shows that the found machine's picture was set again, not only the
        // fragment rebuilt.
        assertTrue(((ImageView) device.getView().findViewById(R.id.device_image)).getDrawable() != null);
    }
}

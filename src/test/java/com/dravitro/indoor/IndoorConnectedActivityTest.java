package com.dravitro.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.custom.wgallery.WGallery;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.standin.ble.StandInRadio;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Choosing a mode on a bike: a watt target from the gallery starts the run with its target ring. */
@RunWith(RobolectricTestRunner.class)
public class IndoorConnectedActivityTest {
    private BaseBleService.MyBinder binder;

    @After
    public void tearDown() {
        binder.unConnect();
        StandInRadio.stop();
    }

    @Test
    public void wattTargetStartsTheBikeRun() throws Exception {
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);
        binder.setConnectDeviceLister(connected -> { });
        binder.scanLeDevice(true, true);
        OldHost.pass(1, Duration.ofSeconds(1));
        BLEUtility.MAX_ZULI = 0; // what an earlier connection left: this machine sends its own
        binder.connectDevice("A0:B1:C2:D3:E4:12", true, "7", "70", "175", "36", "0");
        OldHost.passUntil(() -> BLEUtility.MAX_ZULI > 0, Duration.ofMillis(250)); // the resistance a bike has

        IndoorConnectedActivity modes = Robolectric.buildActivity(IndoorConnectedActivity.class, new Intent()
                .putExtra("treadmil_name", "FS-BIKE").putExtra("device_address", "A0:B1:C2:D3:E4:12")).setup().get();
        modes.findViewById(R.id.radio_wate).performClick();
        WGallery watts = modes.findViewById(R.id.WGallery);
        assertEquals(16, watts.getAdapter().getCount());
        View screen = modes.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        for (int i = 1; i < watts.getChildCount(); i++) { // the targets offered stand apart, each readable
            assertTrue(watts.getChildAt(i) + " over its neighbour", watts.getChildAt(i - 1).getRight() <= watts.getChildAt(i).getLeft());
        }
        watts.setSelection(3);
        OldHost.pass(1, Duration.ofMillis(100));
        modes.findViewById(R.id.start).performClick();
        Intent run = shadowOf(modes).getNextStartedActivity();
        assertEquals(6, BLEUtility.INDOORRUN_MODE);
        assertEquals(3, run.getIntExtra("WATTORHR_VALUE", -1));

        ActivityController<IndoorStartRunActivity> running = Robolectric.buildActivity(IndoorStartRunActivity.class, run).setup();
        View ring = running.get().findViewById(R.id.circleProgressBar1);
        assertTrue(ring != null);
        running.pause().stop().destroy();
    }
}

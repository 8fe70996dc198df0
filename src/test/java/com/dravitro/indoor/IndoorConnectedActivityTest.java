/*
 * Drives IndoorConnectedActivity, IndoorStartRunActivity and BlueInfoActivity under Robolectric
 * against a bike reached through the binder that OldHost binds after a stored login and Bluetooth
 * switched on. Each test first waits with OldHost.passUntil for a BLEUtility static limit
 * (MAX_ZULI or MAX_SPEED) to leave a value set beforehand, because these statics are shared by the
 * whole app and across tests, and only their change shows that the bike's own data has come.
 * tearDown needs the binder field each test sets: it drops the connection and then stops
 * StandInRadio.
 */
package com.dravitro.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bluetooth.BlueInfoActivity;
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
import org.robolectric.annotation.Config;

/** Choosing a mode on a bike: a watt target from the gallery starts the run with its target ring; the bike's information page shows its own limits;
 *  on a free ride the Control tab sets the bike's resistance. */
@RunWith(RobolectricTestRunner.class)
public class IndoorConnectedActivityTest {
    /**
     * Each test sets this before it touches the service, because tearDown uses it to drop the
     * connection.
     */
    private BaseBleService.MyBinder binder;

    @After
    public void tearDown() {
        // The connection is dropped first and StandInRadio stopped after, so the next test starts
        // with no device connected and no radio running.
        binder.unConnect();
        StandInRadio.stop();
    }

    @Test
    public void wattTargetStartsTheBikeRun() throws Exception {
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);
        // An empty listener is registered. The connection is detected further down by polling
        // BLEUtility.MAX_ZULI rather than through this callback.
        binder.setConnectDeviceLister(connected -> { });
        // One simulated second of scanning passes before connectDevice is called, so the radio has
        // time to report the device at this address.
        binder.scanLeDevice(true, true);
        OldHost.pass(1, Duration.ofSeconds(1));
        BLEUtility.MAX_ZULI = 0; // what an earlier connection left: this machine sends its own
        binder.connectDevice("A0:B1:C2:D3:E4:12", true, "7", "70", "175", "36", "0");
        // MAX_ZULI was set to zero just above, so a positive value here can only come from this
        // connection.
        OldHost.passUntil(() -> BLEUtility.MAX_ZULI > 0, Duration.ofMillis(250)); // the resistance a bike has

        // The extras name the machine and its address, which the mode screen reads from its
        // starting intent.
        IndoorConnectedActivity modes = Robolectric.buildActivity(IndoorConnectedActivity.class, new Intent()
                .putExtra("treadmil_name", "FS-BIKE").putExtra("device_address", "A0:B1:C2:D3:E4:12")).setup().get();
        modes.findViewById(R.id.radio_wate).performClick();
        WGallery watts = modes.findViewById(R.id.WGallery);
        // This counts the adapter's items, not the visible children. The overlap check below sees
        // only the children laid out on screen.
        assertEquals(16, watts.getAdapter().getCount());
        View screen = modes.getWindow().getDecorView();
        // Measuring and laying out the decor view at exactly 480 by 800 pixels gives the gallery's
        // children bounds at a known size, so the check below does not depend on the default
        // screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        // Each child from index 1 on is compared with the one before it. The previous child's
        // right edge may touch this child's left edge but must not pass it.
        for (int i = 1; i < watts.getChildCount(); i++) { // the targets offered stand apart, each readable
            assertTrue(watts.getChildAt(i) + " over its neighbour", watts.getChildAt(i - 1).getRight() <= watts.getChildAt(i).getLeft());
        }
        // Index 3 is selected. The run intent carries this index rather than a watt value, which
        // is why WATTORHR_VALUE is expected to be 3.
        watts.setSelection(3);
        OldHost.pass(1, Duration.ofMillis(100));
        modes.findViewById(R.id.start).performClick();
        Intent run = shadowOf(modes).getNextStartedActivity();
        // INDOORRUN_MODE is a global static that the mode screen sets when Start is pressed. In
        // watt mode it holds 6.
        assertEquals(6, BLEUtility.INDOORRUN_MODE);
        assertEquals(3, run.getIntExtra("WATTORHR_VALUE", -1));

        // Robolectric only records the started activity, so the test builds the run screen itself
        // from the recorded intent.
        ActivityController<IndoorStartRunActivity> running = Robolectric.buildActivity(IndoorStartRunActivity.class, run).setup();
        View ring = running.get().findViewById(R.id.circleProgressBar1);
        assertTrue(ring != null);
        // The run screen is torn down before tearDown disconnects the bike.
        running.pause().stop().destroy();
    }

    @Test
    public void theBikesInformationShowsItsOwnSpeedRange() throws Exception {
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);
        BLEUtility.MAX_SPEED = 160; // what a treadmill connected earlier left: its speeds, 1.0 to 16.0 km/h
        BLEUtility.MIN_SPPED = 10;
        // The connection is made while the treadmill's speeds are still in place, so the wait
        // below proves they were overwritten.
        IndoorConnectedActivity modes = Robolectric.buildActivity(IndoorConnectedActivity.class, OldHost.connect("FS-BIKE")).setup().get();
        // MAX_SPEED turning 8 means the bike's value has replaced the 160 set above.
        OldHost.passUntil(() -> BLEUtility.MAX_SPEED == 8, Duration.ofMillis(250)); // the bike's own limits have come
        AdapterView<?> covers = modes.findViewById(R.id.fancyCoverFlow);
        covers.performItemClick(covers.getChildAt(0), 0, 0); // the machine's own cover: its information
        // OldHost.started gives the intent the cover click launched, and the information page is
        // built from it.
        BlueInfoActivity info = Robolectric.buildActivity(BlueInfoActivity.class, OldHost.started(BlueInfoActivity.class)).setup().get();
        String speed = ((TextView) info.findViewById(R.id.bl_speed)).getText().toString();
        // The words at positions 0 and 2 of the space-split text are taken as the low and high
        // ends of the range. The low end must not exceed the high end.
        String[] range = speed.split(" ");
        assertTrue(speed, Double.parseDouble(range[0]) <= Double.parseDouble(range[2]));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theControlTabSetsTheBikesResistance() throws Exception {
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);
        // The lambda is the readiness condition handed to OldHost: that the bike has reported a
        // positive maximum resistance.
        ActivityController<IndoorStartRunActivity> ride = OldHost.freeRunUnderControl("FS-BIKE", () -> BLEUtility.MAX_ZULI > 0); // the resistance a bike has
        TextView level = ride.get().findViewById(R.id.indoor_zuli);
        // The test waits until the level shows digits only, so parseInt cannot meet placeholder
        // text.
        OldHost.passUntil(() -> level.getText().toString().matches("[0-9]+"), Duration.ofMillis(250));
        int before = Integer.parseInt(level.getText().toString());
        View less = ride.get().findViewById(R.id.zuli_down), more = ride.get().findViewById(R.id.zuli_up);
        // Minus button, level text and plus button must sit left to right without overlapping.
        // Both buttons share a top edge, and the text lies within the minus button's height.
        assertTrue("- " + level.getText() + " + on one row", less.getRight() <= level.getLeft() && level.getRight() <= more.getLeft()
                && less.getTop() == more.getTop() && level.getTop() >= less.getTop() && level.getBottom() <= less.getBottom());
        OldHost.press(more, Duration.ofMillis(400)); // each 0.15 s held is one level more
        // Eight seconds pass, which outlasts the 5 s before the screen shows the bike's level
        // again. The value then compared is the one the bike reports, not only the one the button
        // set.
        OldHost.pass(8, Duration.ofSeconds(1)); // the screen shows the bike's own level again 5 s after a change
        assertTrue(level.getText() + " after " + before, Integer.parseInt(level.getText().toString()) > before);
        ride.pause().stop().destroy();
    }
}

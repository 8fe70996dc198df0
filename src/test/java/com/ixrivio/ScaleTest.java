/*
 * Drives the body scale through the app's screens under Robolectric. The first test binds a scale
 * from the health tab, weighs on it and looks for the weighing in the weight records. The second
 * runs a search that hears two scales. The third saves a weight set by hand in pounds under a
 * comma locale. Each test prepares the host through OldHost, then builds each screen from the
 * intent the screen before it started, passing time between steps so the app's threads and the
 * main looper get to run.
 */
package com.ixrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivio.activity.ScaleActivity;
import com.ixrivio.activity.ScaleIdentifyDevicesActivity;
import com.ixrivio.activity.ScaleIdentifyDevicesOtherActivity;
import com.ixrivio.activity.ScaleSelectModelActivity;
import com.ixrivio.activity.WeightRecordActivity;
import com.ixrivio.activity.WeightRecordSetActivity;
import com.ixrivio.bean.ScaleBean;
import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.ScaleService;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.landavio.standin.ble.StandInDevice;
import com.landavio.standin.ble.StandInRadio;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.LandavioServer;

/** The body scale: bound from the sport tab's health page as the app binds one, a weighing on it, the weighing in the weight records. */
@RunWith(RobolectricTestRunner.class)
public class ScaleTest {
    /**
     * Stops the StandInRadio that OldHost.bluetoothOn starts, so it does not carry over from one
     * test to the next.
     */
    @After
    public void tearDown() {
        StandInRadio.stop();
    }

    @Test
    public void aWeighingOnTheBoundScaleIsRecorded() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.READ_PHONE_STATE);
        // OldHost.bind creates the real ScaleService and registers its binder, so the app's
        // bindService calls reach it.
        OldHost.bind(ScaleService.class);
        // Runs SplashActivity first, then builds MainActivity from the intent the splash started,
        // after it has restored the stored login.
        ActivityController<MainActivity> mainScreen = OldHost.start();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.radio_health).performClick();
        // One round gives the app's threads about 250 ms of real time, then moves the main looper
        // on by 1 s, so the health page can settle before its views are clicked.
        OldHost.pass(1, Duration.ofSeconds(1));

        main.findViewById(R.id.main_scale).performClick(); // none bound yet: its model, then a search
        // OldHost.started waits up to 20 s of passed time for the app to start that screen,
        // passing over any other screens it starts meanwhile.
        Robolectric.buildActivity(ScaleSelectModelActivity.class, OldHost.started(ScaleSelectModelActivity.class)).setup().get()
                .findViewById(R.id.body_scale_linear).performClick();
        // The search screen is only set up here; it is expected to start
        // ScaleIdentifyDevicesOtherActivity on its own once it hears the scale, and the next step
        // waits for that start.
        Robolectric.buildActivity(ScaleIdentifyDevicesActivity.class, OldHost.started(ScaleIdentifyDevicesActivity.class)).setup();
        Robolectric.buildActivity(ScaleIdentifyDevicesOtherActivity.class, OldHost.started(ScaleIdentifyDevicesOtherActivity.class))
                .setup().get().findViewById(R.id.scale_confirm_add_btn).performClick();
        mainScreen.pause().resume(); // back on the tab

        main.findViewById(R.id.main_scale).performClick(); // the bound scale: step on it
        ScaleActivity scale = Robolectric.buildActivity(ScaleActivity.class, OldHost.started(ScaleActivity.class)).setup().get();
        // Gives up after 80 rounds of pass, about 20 s, so the assertion below then reads whatever
        // value the screen last showed.
        OldHost.passUntil(scale::isFinishing, Duration.ofMillis(500)); // it closes once the steady weight is saved
        // Compared as text, so the screen's formatting of the weight is checked as well as its
        // value.
        assertEquals("68.4", ((TextView) scale.findViewById(R.id.scale_value)).getText().toString());

        main.findViewById(R.id.main_tab_me).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.me_weight_linear).performClick();
        WeightRecordActivity records = Robolectric.buildActivity(WeightRecordActivity.class, OldHost.started(WeightRecordActivity.class)).setup().get();
        ListView list = records.findViewById(R.id.weight_listview);
        // getChildCount counts only the rows the ListView has laid out, so the weighing must be
        // among the rows on screen.
        OldHost.pass(2, Duration.ofMillis(500));
        boolean listed = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView weight = list.getChildAt(i).findViewById(R.id.weight_tv);
            // The |= keeps listed true once any row matches; a row without weight_tv is skipped.
            listed |= weight != null && weight.getText().toString().equals("68.4");
        }
        assertTrue(listed);
    }

    /** Two body scales in range, heard in one round of the search: the found scale's screen opens once. */
    @Test
    public void aSearchHearingTwoScalesOpensTheFoundScreenOnce() throws Exception {
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        // Added after bluetoothOn has renewed the devices in range, and named like the BLENAME
        // extra below, so one round of the search hears two matching scales.
        StandInDevice.inRange().add(new StandInDevice("Body-Scale", "A0:B1:C2:D3:E4:0C", "S100", -64) { // a second scale in the house
            @Override
            public byte[] scanRecord() {
                return advertisement(0x1812, 0, 0);
            }

            @Override
            public String service() {
                return FFF0;
            }

            // Writes to this scale are ignored, so it never answers the app.
            @Override
            protected void onWrite(byte[] data) {
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.READ_PHONE_STATE);
        OldHost.bind(ScaleService.class);
        // Opens the search screen directly with the name to look for, skipping the model screen.
        Robolectric.buildActivity(ScaleIdentifyDevicesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ScaleIdentifyDevicesActivity.class).putExtra("BLENAME", "Body-Scale")).setup();
        OldHost.pass(4, Duration.ofMillis(500));
        int opened = 0;
        // Drains every start recorded so far and counts only starts of the found scale's screen.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(ScaleIdentifyDevicesOtherActivity.class.getName())) opened++;
        }
        // Renewed before the assertion, so the added scale is dropped even when the count fails.
        StandInDevice.renew();
        assertEquals(1, opened);
    }

    /** A weight set by hand in pounds, on a phone that writes decimals with a comma: the screen opens and saves it in kilograms. */
    @Test
    public void aWeightSetInPoundsUnderACommaLocaleIsSaved() throws Exception {
        OldHost.register("weight.pounds@example.com"); // a user the server knows, weighing 70 kg
        // Clears Utility.PERSON after writing the preference, as OldHost.storedLogin does, so the
        // 70 kg is read afresh from storage.
        RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).edit().putString("weight_local", "70").commit();
        Utility.PERSON = null;
        new SetupUtil(RuntimeEnvironment.getApplication()).setEnglishUnit();
        Locale locale = Locale.getDefault();
        // The old locale is restored in the finally block, so a failing create does not leave
        // later tests running under the German locale.
        Locale.setDefault(Locale.GERMANY); // only while the screen formats the weight it opens with
        ActivityController<WeightRecordSetActivity> opened;
        try {
            // Only create runs under the German locale; start, resume and the save click run under
            // the restored one.
            opened = Robolectric.buildActivity(WeightRecordSetActivity.class).create();
        } finally {
            Locale.setDefault(locale);
        }
        WeightRecordSetActivity set = opened.start().resume().visible().get();
        set.findViewById(R.id.save_but).performClick();
        OldHost.passUntil(set::isFinishing, Duration.ofMillis(500));
        ScaleBean saved = (ScaleBean) shadowOf(set).getResultIntent().getSerializableExtra("new_weight");
        // Double.parseDouble accepts a dot and rejects a comma, so the saved text must use a dot;
        // the 0.1 tolerance allows for rounding on the way through pounds.
        assertEquals(70, Double.parseDouble(saved.getWeight()), 0.1);
    }
}

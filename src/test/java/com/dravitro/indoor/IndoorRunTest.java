package com.dravitro.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dravitro.record.RecordDataActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.db.Treadmil_db;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.standin.ble.StandInRadio;
import com.model.HistoryItemEntity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.LandavioServer;

/** Workouts on the stand-in treadmill, connected on the screens: a 1 km distance target run until it ends in its record
 * and its tabs; a program stepping the belt through its speeds; a bike ride at a raised resistance, its details and record. */
@RunWith(RobolectricTestRunner.class)
public class IndoorRunTest {
    private BaseBleService.MyBinder binder;

    @Before
    public void setUp() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);
    }

    @After
    public void tearDown() {
        binder.unConnect();
        StandInRadio.stop();
    }

    @Test
    public void distanceTargetRunsToItsRecord() throws Exception {
        Intent record = OldHost.treadmillRun();
        HistoryItemEntity done = (HistoryItemEntity) record.getSerializableExtra("data");
        assertEquals(1000, done.getDistance(), 40); // within a poll at 12 km/h
        RecordDataActivity detail = Robolectric.buildActivity(RecordDataActivity.class, record).setup().get();
        for (int tab : new int[] {R.id.record_detail, R.id.record_pace, R.id.record_chart, R.id.record_path}) {
            detail.findViewById(tab).performClick();
            OldHost.pass(1, Duration.ofSeconds(1));
        }
        assertEquals(4, detail.getSupportFragmentManager().getFragments().size());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void bikeRideShowsItsDetailsAndOpensItsRecord() throws Exception {
        ActivityController<IndoorStartRunActivity> ride = OldHost.freeRunUnderControl("FS-BIKE", () -> BLEUtility.MAX_ZULI > 0); // the bike's resistances
        OldHost.press(ride.get().findViewById(R.id.zuli_up), Duration.ofSeconds(1)); // from resistance 1, a step each 0.15 s held: 8
        TextView level = ride.get().findViewById(R.id.indoor_zuli);
        OldHost.passUntil(() -> "8".equals(level.getText().toString()), Duration.ofMillis(250));
        TextView ridden = ride.get().findViewById(R.id.indoor_map_distance);
        OldHost.passUntil(() -> ridden.getText().toString().matches("[0-9.]+") && Double.parseDouble(ridden.getText().toString()) >= 0.25,
                Duration.ofSeconds(5)); // well past 200 m, as the screen has it: a shorter ride keeps no record
        OldHost.press(ride.get().findViewById(R.id.indoor_text_detail), Duration.ZERO); // the Details tab shows what the Control tab holds
        TextView pulse = ride.get().findViewById(R.id.bike_control_hr);
        assertTrue(pulse.getText().toString(), Integer.parseInt(pulse.getText().toString()) > 0);
        assertEquals(ride.get().<TextView>findViewById(R.id.indoor_control_distance).getText().toString(),
                ride.get().<TextView>findViewById(R.id.indoor_one).getText().toString());
        assertEquals(ride.get().<TextView>findViewById(R.id.indoor_control_time).getText().toString(),
                ride.get().<TextView>findViewById(R.id.indoor_two).getText().toString());
        assertEquals(pulse.getText().toString(), ride.get().<TextView>findViewById(R.id.indoor_five).getText().toString());
        OldHost.passUntil(() -> IndoorStartRunActivity.lastItemEntity != null && "2".equals(IndoorStartRunActivity.lastItemEntity.getType()),
                Duration.ofMillis(500)); // the ride as the screen's saving thread keeps it, each second once past 200 m: End opens its record only then
        ride.get().findViewById(R.id.start_run_end_bt).performClick();
        Intent record = OldHost.started(RecordDataActivity.class);
        assertEquals("2", ((HistoryItemEntity) record.getSerializableExtra("data")).getType());
        RecordDataActivity detail = Robolectric.buildActivity(RecordDataActivity.class, record).setup().get();
        detail.findViewById(R.id.record_detail).performClick();
        OldHost.pass(1, Duration.ofSeconds(1));
        assertEquals("8", detail.<TextView>findViewById(R.id.record_detail_high).getText().toString()); // Max level: the highest resistance
        detail.findViewById(R.id.record_path).performClick();
        Treadmil_db machines = new Treadmil_db(detail);
        OldHost.passUntil(() -> machines.queryName("536872706") != null, Duration.ofMillis(500));
        assertEquals("Bike FS-BIKE", machines.queryName("536872706")); // the server's model of the bike, whose picture the path page shows
        ride.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theBeltIsChangedAndStoppedByHand() throws Exception {
        ActivityController<IndoorStartRunActivity> runScreen = OldHost.freeRunUnderControl("FS-TREAD",
                () -> BLEUtility.MAX_SPEED > 8 && BLEUtility.MAX_INCLINE > 0); // the machine's limits
        IndoorStartRunActivity run = runScreen.get();
        int slowest = IndoorStartRunActivity.speed;

        OldHost.press(run.findViewById(R.id.speed_up), Duration.ofSeconds(1)); // each 0.15 s held is 0.1 km/h more
        OldHost.passUntil(() -> IndoorStartRunActivity.speed > slowest, Duration.ofMillis(250));
        assertTrue(IndoorStartRunActivity.speed + " after " + slowest, IndoorStartRunActivity.speed > slowest);
        OldHost.press(run.findViewById(R.id.incline_up), Duration.ofSeconds(1));
        OldHost.passUntil(() -> IndoorStartRunActivity.incline > 0, Duration.ofMillis(250));
        assertTrue(IndoorStartRunActivity.incline > 0);

        OldHost.press(run.findViewById(R.id.start_run_end_bt), Duration.ZERO);
        ShadowDialog.getLatestDialog().findViewById(R.id.outdoorbegin_confirm_btn).performClick(); // a run under 200 m is ended unkept
        OldHost.passUntil(run::isFinishing, Duration.ofMillis(500));
        assertTrue(run.isFinishing());
        runScreen.pause().stop().destroy();
    }

    @Test
    public void programStepsTheBeltThroughItsSpeeds() throws Exception {
        Intent connected = OldHost.connect("FS-TREAD");
        OldHost.passUntil(() -> BLEUtility.MAX_SPEED > 8, Duration.ofMillis(250)); // the machine's limits
        IndoorConnectedActivity modes = Robolectric.buildActivity(IndoorConnectedActivity.class, connected).setup().get();
        modes.findViewById(R.id.radio_program).performClick(); // the first program: 50 minutes, 4.0 then 6.0 km/h, in ten stages
        modes.findViewById(R.id.start).performClick();
        ActivityController<IndoorStartRunActivity> runScreen = Robolectric.buildActivity(IndoorStartRunActivity.class,
                OldHost.started(IndoorStartRunActivity.class)).setup();
        TextView speed = runScreen.get().findViewById(R.id.indoor_eight);
        OldHost.passUntil(() -> "4.0".equals(speed.getText().toString()), Duration.ofSeconds(1));
        assertEquals("4.0", speed.getText().toString());
        OldHost.passUntil(() -> "6.0".equals(speed.getText().toString()), Duration.ofSeconds(10)); // the second stage, after 5 minutes
        assertEquals("6.0", speed.getText().toString());
        runScreen.pause().stop().destroy();
    }
}

/*
 * Tests the target-run flow on a treadmill device connected with SportTestKit: a goal is picked on
 * a tab of SetTargetActivity, and the Intent it starts is checked and then run to its end in
 * IndoorTreadTargetActivity or IndoorBicycleTargetActivity. Runs that must be saved finish on
 * SportResultActivity, and listed() then reads the newest record back from the server to compare
 * its distance with the run's. A further case holds RxJava's IO work until SetTargetActivity is
 * destroyed and collects any errors that come after. The helpers topSpeedTo200m() and listed() are
 * package-visible, and TreadRunTest uses them as well.
 */
package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.landavio.R;
import com.landavio.standin.ble.StandInDevice;
import com.landavio.standin.ble.StandInTreadmill;
import com.xm.landavio.record.activity.SportResultActivity;
import com.xm.landavio.sport.device.activity.bicycle.IndoorBicycleTargetActivity;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadActivity;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadTargetActivity;
import com.xm.landavio.sport.indoor.activity.SetTargetActivity;
import com.xm.landavio.sport.indoor.fragment.FixedCalFragment;
import com.xm.landavio.sport.indoor.fragment.FixedDistanceFragment;
import com.xm.landavio.sport.indoor.fragment.FixedTimeFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** A time target on the stand-in treadmill: set on the target screen, run until the machine stops, saved as a record; a
 *  distance goal ended early by the console's Stop is saved with the distance run; a target screen left before its program
 *  list comes crashes nothing. */
@RunWith(RobolectricTestRunner.class)
public class TargetRunTest {
    /** The target screen's tab on page, shown. */
    private static <T extends Fragment> T tab(SetTargetActivity target, int page, Class<T> kind) throws InterruptedException {
        ((ViewPager) target.findViewById(R.id.vp_goals)).setCurrentItem(page);
        // Gives the pager a waitFor pass after the page change, before the fragment manager is
        // read for the page's fragment.
        SportTestKit.waitFor(() -> true);
        T shown = null;
        // Keeps the last fragment of the requested class, or returns null if there is none, so
        // callers fail at their first getView() when the tab was never created.
        for (Fragment f : target.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) shown = kind.cast(f);
        }
        return shown;
    }

    @Test
    public void theDefaultTimeTargetStarts() throws Exception {
        SportTestKit.signedIn();
        SportTestKit.connect("FS-TREAD");
        SetTargetActivity target = Robolectric.buildActivity(SetTargetActivity.class).setup().get();
        View page = tab(target, 2, FixedTimeFragment.class).getView();
        // The picker must take up more than a third of the window's height; a squeezed layout
        // fails here before any run starts.
        assertTrue(page.findViewById(R.id.ps_time_pick).getHeight() > target.getWindow().getDecorView().getHeight() / 3); // the goal pages have the screen
        page.findViewById(R.id.bt_start_sport).performClick(); // the picker's first value, 5 minutes

        Intent run = SportTestKit.started(target, IndoorTreadTargetActivity.class);
        // The goal travels as a String extra, not a number.
        assertEquals("5", run.getStringExtra("targetValue"));
        ActivityController<IndoorTreadTargetActivity> screen = Robolectric.buildActivity(IndoorTreadTargetActivity.class, run).setup();
        SportTestKit.waitFor(() -> screen.get().isInitialized, 400); // the target reached
        // A 5-minute goal is 5 × 60 = 300 seconds, so the run's time must reach at least 300 once
        // the screen reports it is initialized.
        assertTrue(screen.get().runningData.getTime() >= 300);
        screen.pause().stop().destroy();
    }

    @Test
    public void aCustomCalorieTargetRuns() throws Exception {
        SportTestKit.signedIn();
        SportTestKit.connect("FS-TREAD");
        SetTargetActivity target = Robolectric.buildActivity(SetTargetActivity.class).setup().get();
        FixedCalFragment cal = tab(target, 3, FixedCalFragment.class);
        cal.getView().findViewById(R.id.bt_custom).performClick();
        ((EditText) cal.inputPopup.getContentView().findViewById(R.id.et_value)).setText("1");
        cal.inputPopup.getContentView().findViewById(R.id.ll_save_value).performClick();
        cal.getView().findViewById(R.id.bt_start_sport).performClick();

        Intent run = SportTestKit.started(target, IndoorTreadTargetActivity.class);
        // The start button sends the typed "1" as the goal value, unchanged.
        assertEquals("1", run.getStringExtra("targetValue"));
        ActivityController<IndoorTreadTargetActivity> screen = Robolectric.buildActivity(IndoorTreadTargetActivity.class, run).setup();
        SportTestKit.waitFor(() -> screen.get().isInitialized); // the target reached
        assertTrue(screen.get().runningData.getCalories() >= 10);
        screen.pause().stop().destroy();
    }

    @Test
    public void leavingBeforeTheProgramsComeCrashesNothing() throws Exception {
        SportTestKit.signedIn();
        SportTestKit.connect("FS-TREAD");
        List<Runnable> held = new ArrayList<>(); // the screen's requests, held until the user has left
        List<Throwable> crashes = new ArrayList<>(); // on a device, errors that end the app
        // Every IO-scheduled task is added to held instead of being run, so no answer can arrive
        // while the screen is still alive.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        // Errors RxJava cannot deliver go into crashes instead of being rethrown, so the test can
        // assert on them.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The whole lifecycle runs to destroy before any held request has been executed.
            Robolectric.buildActivity(SetTargetActivity.class).setup().pause().stop().destroy();
            // Runs a copy of the held tasks on a thread other than the main one, so tasks that add
            // to held while they run do not disturb the loop.
            Thread answers = new Thread(() -> new ArrayList<>(held).forEach(Runnable::run));
            answers.start();
            answers.join();
            // Delivers whatever the requests posted back to the main thread, which now reaches the
            // destroyed screen.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Resets the handlers in finally, so the next test does not keep the queuing scheduler
            // or the error list.
            RxJavaPlugins.reset();
        }
        // An empty list means no error reached RxJava's global handler.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void anEmptyCustomCalorieGoalIsNotSaved() throws Exception {
        // No sign-in is needed here, because nothing is started or saved.
        SportTestKit.connect("FS-TREAD");
        SetTargetActivity target = Robolectric.buildActivity(SetTargetActivity.class).setup().get();
        FixedCalFragment cal = tab(target, 3, FixedCalFragment.class);
        // Records the goal shown before the popup, to prove that an empty save leaves it
        // untouched.
        String goal = cal.goalText.getText().toString();
        cal.getView().findViewById(R.id.bt_custom).performClick();
        cal.inputPopup.getContentView().findViewById(R.id.ll_save_value).performClick(); // nothing typed
        // Saving with an empty field leaves the popup open.
        assertTrue(cal.inputPopup.isShowing());
        assertEquals(goal, cal.goalText.getText().toString());
    }

    @Test
    public void aTimeGoalInPartMinutesRunsOnTheBike() throws Exception {
        SportTestKit.signedIn();
        SportTestKit.connect("FS-BIKE");
        SetTargetActivity target = Robolectric.buildActivity(SetTargetActivity.class).setup().get();
        FixedTimeFragment time = tab(target, 2, FixedTimeFragment.class);
        time.getView().findViewById(R.id.bt_custom).performClick();
        ((EditText) time.inputPopup.getContentView().findViewById(R.id.et_value)).setText("0.1");
        time.inputPopup.getContentView().findViewById(R.id.ll_save_value).performClick();
        time.getView().findViewById(R.id.bt_start_sport).performClick();

        Intent run = SportTestKit.started(target, IndoorBicycleTargetActivity.class);
        IndoorBicycleTargetActivity ride = Robolectric.buildActivity(IndoorBicycleTargetActivity.class, run).setup().get();
        // Up to 120 rounds, each with a 200 ms real sleep, which gives the bike's polling at least
        // 24 s of wall-clock time to reach the goal.
        for (int i = 0; i < 120 && !ride.isInitialized; i++) { // the bike is asked for its data once a second of real time
            // The condition is always false, so each call runs waitFor to its limit rather than
            // stopping early.
            SportTestKit.waitFor(() -> false, 1);
            Thread.sleep(200);
        }
        assertTrue(ride.isInitialized); // the goal, 6 s, reached
        assertTrue(ride.bicycleData.getTime() >= 6);
    }

    @Test
    public void timeTargetRunsToASavedRecord() throws Exception {
        String uid = SportTestKit.signedIn();
        SportTestKit.connect("FS-TREAD");
        SetTargetActivity target = Robolectric.buildActivity(SetTargetActivity.class).setup().get();
        FixedTimeFragment time = tab(target, 2, FixedTimeFragment.class);
        time.getView().findViewById(R.id.bt_custom).performClick();
        ((EditText) time.inputPopup.getContentView().findViewById(R.id.et_value)).setText("1");
        time.inputPopup.getContentView().findViewById(R.id.ll_save_value).performClick();
        time.getView().findViewById(R.id.bt_start_sport).performClick();

        Intent run = SportTestKit.started(target, IndoorTreadTargetActivity.class);
        // The time tab is pager page 2, and the Intent carries targetType 2.
        assertEquals(2, run.getIntExtra("targetType", 0));
        IndoorTreadTargetActivity running = Robolectric.buildActivity(IndoorTreadTargetActivity.class, run).setup().get();
        String lessThan = running.getString(R.string.k_less_than);
        // Waits for the alert whose message equals the k_less_than resource; the checks below rely
        // on that exact dialog being the latest one.
        SportTestKit.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && lessThan.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertTrue(running.isInitialized);
        // A 1-minute custom goal means at least 60 seconds had passed when the target was reached.
        assertTrue(running.runningData.getTime() >= 60);
        // less than 200 m at the machine's first speed: the app asks, and the confirmation saves the session
        assertEquals("This workout is under 200 m", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("The workout has ended. Save it? Cancel drops it.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The positive button saves the session, and SportResultActivity is expected to follow.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SportTestKit.waitFor(() -> shadowOf(running).peekNextStartedActivity() != null);
        Intent result = SportTestKit.started(running, SportResultActivity.class);
        assertNotNull(result);
        Robolectric.buildActivity(SportResultActivity.class, result).setup();
        // The run's distance is in metres and the listed one in kilometres, so it is divided by
        // 1000; the tolerance of 0.006 km is 6 m.
        assertEquals(running.runningData.getDistance() / 1000.0, listed(uid), 0.006);
    }

    @Test
    public void aGoalRunStoppedOnTheConsoleIsSavedWithItsDistance() throws Exception {
        String uid = SportTestKit.signedIn();
        SportTestKit.connect("FS-TREAD");
        SetTargetActivity target = Robolectric.buildActivity(SetTargetActivity.class).setup().get();
        tab(target, 1, FixedDistanceFragment.class).getView().findViewById(R.id.bt_start_sport).performClick(); // 0.25 km
        Intent run = SportTestKit.started(target, IndoorTreadTargetActivity.class);
        IndoorTreadTargetActivity running = Robolectric.buildActivity(IndoorTreadTargetActivity.class, run).setup().get();
        // Brings the run past 200 m, so the short-workout question does not come up when it is
        // stopped.
        topSpeedTo200m(running);
        ((StandInTreadmill) StandInDevice.find("A0:B1:C2:D3:E4:01")).pressStop(); // before the goal, over 200 m: no question
        Robolectric.buildActivity(SportResultActivity.class, SportTestKit.next(running, SportResultActivity.class)).setup();
        // The goal was 250 m, so a distance under 250 shows that the console's Stop ended the run,
        // not the goal.
        assertTrue("ended at " + running.runningData.getDistance() + " m", running.runningData.getDistance() < 250); // not by its goal
        assertEquals(running.runningData.getDistance() / 1000.0, listed(uid), 0.006);
    }

    /** The treadmill run set to the machine's top speed from its speed panel, then run on to 200 m. */
    static void topSpeedTo200m(IndoorTreadActivity run) throws InterruptedException {
        // Waits until data has arrived and shows a top speed above zero before the speed panel is
        // used.
        SportTestKit.waitFor(() -> run.runningData != null && run.runningData.getMaxSpeed() > 0);
        SportTestKit.click(run.leftValueLayout); // the speed panel
        SportTestKit.click(run.controlValueView.button4); // the machine's top speed
        // The distance is in metres; the wait ends on the first sample at or above 200.
        SportTestKit.waitFor(() -> run.runningData.getDistance() >= 200);
    }

    /** The distance of the user's latest record as the records list reads it, in kilometres, once the server has one. */
    static double listed(String uid) throws InterruptedException {
        // The array gathers the results of every attempt; the wait ends as soon as any attempt
        // returns at least one record.
        JsonArray records = new JsonArray();
        SportTestKit.waitFor(() -> {
            try {
                // Asks for the first page of the user's records with the fixed type and time_type
                // of 0 and an empty curdate.
                records.addAll(SportTestKit.call("record/getRecordDataNewPage2", "uid", uid, "type", "0", "time_type", "0",
                        "curdate", "", "start", "0").getAsJsonArray("data"));
            } catch (Exception e) {
                // A failed call is rethrown as an unchecked AssertionError, which the lambda may
                // throw.
                throw new AssertionError(e);
            }
            return records.size() > 0;
        });
        assertTrue(records.size() > 0);
        // Reads the distance of the first entry in the "list" of the first returned group, which
        // is read as the latest record.
        return records.get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("distance").getAsDouble();
    }
}

/*
 * Runs a preset treadmill program across three screens under Robolectric, after signing in and
 * connecting the machine named "FS-TREAD". Each screen is built from the intent the screen before
 * it queued, so the steps must keep this order. The belt speed is read from the machine's own
 * field and must equal the first stage's value, and the run goes on until its distance reaches
 * 250. Stopping by hand must start the result screen with no non-response alert.
 */
package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.landavio.R;
import com.xm.landavio.record.activity.SportResultActivity;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadProgramActivity;
import com.xm.landavio.sport.program.activity.ProgramDetailActivity;
import com.xm.landavio.sport.program.activity.SportProgramActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A preset program on the stand-in treadmill: picked from the list, started from its detail, its first stage sets the belt; stopped by hand, it is saved. */
@RunWith(RobolectricTestRunner.class)
public class ProgramRunTest {
    private static int speed() {
        // Reads the field by reflection from the machine with this address; a missing field fails
        // with an AssertionError.
        return SportTestKit.machine("A0:B1:C2:D3:E4:01", "speed");
    }

    @Test
    public void presetProgramDrivesTheMachineAndIsSaved() throws Exception {
        SportTestKit.signedIn();
        SportTestKit.connect("FS-TREAD");
        SportProgramActivity list = Robolectric.buildActivity(SportProgramActivity.class,
                new Intent().putExtra("programId", 3)).setup().get();
        // The row's view holder is null until the list has bound and laid out row 0, so clicking
        // it earlier would throw.
        SportTestKit.waitFor(() -> list.programs.size() > 0 && list.rvPrograms.findViewHolderForAdapterPosition(0) != null);
        list.rvPrograms.findViewHolderForAdapterPosition(0).itemView.performClick();

        ProgramDetailActivity detail = Robolectric.buildActivity(ProgramDetailActivity.class,
                SportTestKit.started(list, ProgramDetailActivity.class)).setup().get();
        SportTestKit.waitFor(() -> detail.detailBean != null);
        detail.binding.btnStart.performClick();

        IndoorTreadProgramActivity running = Robolectric.buildActivity(IndoorTreadProgramActivity.class,
                SportTestKit.started(detail, IndoorTreadProgramActivity.class)).setup().get();
        // Scales the stage value to the machine's units and truncates it: "6.5" gives 65.
        int stageSpeed = (int) (Float.parseFloat(detail.detailList.get(0).getV()) * 10);
        SportTestKit.waitFor(() -> speed() == stageSpeed);
        // waitFor returns quietly on timeout, so this assert is the check that fails.
        assertEquals(stageSpeed, speed());
        SportTestKit.waitFor(() -> running.runningData.getDistance() >= 250);
        running.findViewById(R.id.ll_sport_pause1).performClick();
        // The condition is never met, so this just advances the looper 22 times 500 ms, which is
        // 11 s.
        SportTestKit.waitFor(() -> false, 11); // the screen checks 10 s after the stop that the machine has stopped
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Passes when no dialog showed, or when the latest dialog has a different title.
        assertTrue(shown == null || !running.getString(R.string.k_control_nonresponse).equals(shadowOf(shown).getTitle().toString()));
        SportTestKit.waitFor(() -> shadowOf(running).peekNextStartedActivity() != null);
        // started drains every queued intent and keeps the last result-screen one, which is null
        // if none was queued.
        Intent result = SportTestKit.started(running, SportResultActivity.class);
        assertNotNull(result);
        // The distance is not reset by the stop.
        assertTrue(running.runningData.getDistance() >= 250);
    }
}

/*
 * One test follows a program from the goal screen's program kinds through the program list and its
 * detail to the workout, building each screen from the intent caught by LxbKit.started. It then
 * checks that the treadmill's belt reaches the speed of the program's first stage and that a pause
 * tap brings up Stop. The screen qualifiers give every screen a fixed 480 by 800 dp size.
 */
package landavio.xm.landavio.ui.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.xm.landavio.sport.SportTestKit;
import com.landavio.OldHost;
import com.landavio.R;

import landavio.xm.landavio.ui.newsport.IndoorNewDeviceActivity;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;
import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity;
import landavio.xm.landavio.ui.sport.targetsSport.AllProgramFragment;
import landavio.xm.landavio.ui.sport.targetsSport.SetTargetActivity;
import landavio.xm.landavio.ui.sport.targetsSport.SportProgramActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** A program on the stand-in treadmill: chosen among the programs of the goal screen, started from its detail, its first stage sets the belt's speed. */
@RunWith(RobolectricTestRunner.class)
public class ProgramStageWorkoutTest {
    /**
     * Belt speed in 0.1 km/h, read from the machine at this address.
     */
    private static int beltSpeed() {
        return SportTestKit.machine("A0:B1:C2:D3:E4:01", "speed");
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void programStageDrivesTheTreadmill() throws Exception {
        LxbKit.signedIn();
        SetTargetActivity goals = Robolectric.buildActivity(SetTargetActivity.class, LxbKit.treadmillConnected()).setup().get();
        AllProgramFragment kinds = LxbKit.find(goals.getSupportFragmentManager(), AllProgramFragment.class);
        // The list binds its rows on later frames, so the third kind is tapped only once its
        // holder exists.
        LxbKit.waitFor(() -> kinds.recyclerView.findViewHolderForAdapterPosition(2) != null);
        LxbKit.tap(kinds.recyclerView.findViewHolderForAdapterPosition(2).itemView);

        SportProgramActivity list = Robolectric.buildActivity(SportProgramActivity.class, LxbKit.started(goals, SportProgramActivity.class)).setup().get();
        LxbKit.waitFor(() -> list.rvPrograms.findViewHolderForAdapterPosition(0) != null);
        LxbKit.tap(list.rvPrograms.findViewHolderForAdapterPosition(0).itemView);

        ProgramDetailActivity detail = Robolectric.buildActivity(ProgramDetailActivity.class, LxbKit.started(list, ProgramDetailActivity.class)).setup().get();
        // The detail loads asynchronously; Start is tapped only after it has arrived.
        LxbKit.waitFor(() -> detail.programDetail != null);
        LxbKit.tap(detail.btStartProgram);
        Intent run = LxbKit.started(detail, IndoorNewDeviceActivity.class);
        // The workout's looping animation gets its frames as time passes, so the program runs in the test's time.
        ShadowChoreographer.setPaused(true);
        IndoorNewDeviceActivity running = Robolectric.buildActivity(IndoorNewDeviceActivity.class, run).setup().get();

        // The stage's value in km/h times ten gives the machine's 0.1 km/h unit: "6.5" becomes 65.
        int stageSpeed = (int) (Float.parseFloat(detail.programDetail.getData().getData().get(0).getV()) * 10);
        LxbKit.waitFor(() -> beltSpeed() == stageSpeed);
        // waitFor gives up silently, so this assertion reports a belt that never reached the stage
        // speed.
        assertEquals(stageSpeed, beltSpeed());
        assertTrue(running.viewPager.getHeight() > 0); // its pages show
        // Pause stands on the screen under the workout's views, and a tap where it stands offers Stop.
        IndoorNewDeviceMainFragment page = LxbKit.find(running.getSupportFragmentManager(), IndoorNewDeviceMainFragment.class);
        OldHost.tapLabel(running, running.getString(R.string.lbl_pause));
        assertTrue(page.binding.fitStopPause.stopButton.isShown());
    }

    /**
     * Puts the machines back and disconnects, whatever the test's outcome.
     */
    @After
    public void allMachinesInRange() {
        LxbKit.allMachinesInRange();
    }
}

/*
 * Prompt-button handler for the running-machine prompt: confirming makes the detail screen's
 * device controller send a status query.
 */
package fitapp.base.main.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine is still running: confirming stops it. */
public class RunToStopListener implements PromptButtonListener {
    public final CustomProgramDetailActivity activity;

    public RunToStopListener(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // No command other than this query is sent from here.
        activity.deviceController.sendStatusQuery();
    }
}

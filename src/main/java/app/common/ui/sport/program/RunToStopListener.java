/*
 * Button listener for ProgramDetailActivity's prompt about a running machine.
 */
package app.common.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine is still running: confirming stops it. */
public class RunToStopListener implements PromptButtonListener {
    public final ProgramDetailActivity activity;

    public RunToStopListener(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // Confirming only calls the program session's sendStatusQuery; the prompt is not dismissed
        // here.
        activity.programSession.sendStatusQuery();
    }
}

/*
 * Prompt-button handler that closes the whole program detail screen once the user confirms the
 * machine's failure prompt.
 */
package fitapp.base.main.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine reports a failure: confirming leaves the program. */
public class ErrorConfirmListener implements PromptButtonListener {
    public final CustomProgramDetailActivity activity;

    public ErrorConfirmListener(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // Ends the activity itself rather than only its dialog, unlike the handlers that call
        // dialog.dismiss.
        activity.finish();
    }
}

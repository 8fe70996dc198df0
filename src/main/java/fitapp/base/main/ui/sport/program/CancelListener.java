/*
 * Prompt-button handler that closes whichever dialog the program detail screen currently holds.
 */
package fitapp.base.main.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Closes the action sheet. */
public class CancelListener implements PromptButtonListener {
    public final CustomProgramDetailActivity activity;

    public CancelListener(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // Reads activity.dialog at click time, so it must have been set before this button can be
        // pressed.
        activity.dialog.dismiss();
    }
}

/*
 * Prompt-button handler for the safety-key prompt: confirming only closes the current dialog and
 * leaves the detail screen open.
 */
package fitapp.base.main.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine's safety key is off: confirming closes the prompt. */
public class LockFallingListener implements PromptButtonListener {
    public final CustomProgramDetailActivity activity;

    public LockFallingListener(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // Needs activity.dialog to be set when the prompt's button is pressed.
        activity.dialog.dismiss();
    }
}

/*
 * Button listener for ProgramDetailActivity's machine-failure prompt.
 */
package app.common.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine reports a failure: confirming leaves the program. */
public class EquipmentErrorListener implements PromptButtonListener {
    public final ProgramDetailActivity activity;

    public EquipmentErrorListener(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // finish ends the whole detail activity, not just the prompt, so the program screen closes
        // along with the dialog.
        activity.finish();
    }
}

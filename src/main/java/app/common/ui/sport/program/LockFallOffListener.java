/*
 * Button listener for ProgramDetailActivity's safety-key prompt; unlike EquipmentErrorListener it
 * keeps the activity open.
 */
package app.common.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine's safety key is off: confirming closes the prompt. */
public class LockFallOffListener implements PromptButtonListener {
    public final ProgramDetailActivity activity;

    public LockFallOffListener(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // Only the shared tipDialog closes; the program screen stays.
        activity.tipDialog.dismiss();
    }
}

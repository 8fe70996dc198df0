/*
 * Runs when the safety-key prompt on AllProgramFragment is confirmed.
 */
package app.fitness.core.ui.sport.targets;

import landavio.xm.landavio.ui.sport.targetsSport.AllProgramFragment;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine's safety key is off: confirming closes the prompt. */
public class LockFallingListener implements PromptButtonListener {
    public final AllProgramFragment fragment;

    public LockFallingListener(AllProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(PromptButton button) {
        // It only dismisses the fragment's dialog; the screen and workout state are left as they
        // are.
        fragment.dialog.dismiss();
    }
}

/*
 * Runs when the "machine still running" prompt on AllProgramFragment is confirmed.
 */
package app.fitness.core.ui.sport.targets;

import landavio.xm.landavio.ui.sport.targetsSport.AllProgramFragment;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine is still running: confirming stops it. */
public class StopRunningListener implements PromptButtonListener {
    public final AllProgramFragment fragment;

    public StopRunningListener(AllProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(PromptButton button) {
        // Confirming only sends a status query through the fragment's sportManager; nothing here
        // changes the screen.
        fragment.sportManager.sendStatusQuery();
    }
}

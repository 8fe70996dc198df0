/*
 * Runs when the machine-failure prompt on AllProgramFragment is confirmed, and ends the screen
 * that holds the fragment.
 */
package app.fitness.core.ui.sport.targets;

import landavio.xm.landavio.ui.sport.targetsSport.AllProgramFragment;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine reports a failure: confirming leaves the goal screen. */
public class EquipmentFailureListener implements PromptButtonListener {
    public final AllProgramFragment fragment;

    public EquipmentFailureListener(AllProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(PromptButton button) {
        // This finishes the whole host activity, not just the prompt or the fragment.
        fragment.getActivity().finish();
    }
}

package fitness.app.core.ui.sport.target;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** The treadmill is resumed on the machine itself: the prompt only closes. */
public class ContinueConfirmListener implements PromptButtonListener {
    public final TargetSportDataFragment fragment;

    public ContinueConfirmListener(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(PromptButton button) {
        fragment.dialogHelper.dismiss();
    }
}

package app.common.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine is in no state to start: confirming leaves the program. */
public class GeneralErrorListener implements PromptButtonListener {
    public final ProgramDetailActivity activity;

    public GeneralErrorListener(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.finish();
    }
}

package app.common.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine is in no state to start: confirming leaves the program. */
public class GeneralErrorListener implements PromptButtonListener {
    public final ProgramDetailActivity activity;

    public GeneralErrorListener(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(i.a.a.c_2 button) {
        activity.finish();
    }
}

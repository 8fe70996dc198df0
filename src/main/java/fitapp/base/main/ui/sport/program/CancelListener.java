package fitapp.base.main.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Closes the action sheet. */
public class CancelListener implements PromptButtonListener {
    public final CustomProgramDetailActivity activity;

    public CancelListener(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(i.a.a.c_2 button) {
        activity.dialog.dismiss();
    }
}

package fitapp.base.main.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine is in no state to start: confirming leaves the program. */
public class EquipmentFailureListener implements PromptButtonListener {
    public final CustomProgramDetailActivity activity;

    public EquipmentFailureListener(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(i.a.a.c_2 button) {
        activity.finish();
    }
}

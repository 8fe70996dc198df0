package fitapp.base.main.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The machine is in no state to start: confirming leaves the program. */
public class EquipmentFailureListener implements PromptButtonListener {
    public final CustomProgramDetailActivity activity;

    public EquipmentFailureListener(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.finish();
    }
}

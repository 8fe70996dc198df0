package app.core.common.ui.sport.outdoor;

import i.a.a.c_2;
import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The map type sheet is closed. */
public class CancelClickListener implements PromptButtonListener {
    public final SportGMapActivity activity;

    public CancelClickListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(c_2 button) {
        activity.mapTypeDialog.dismiss();
    }
}

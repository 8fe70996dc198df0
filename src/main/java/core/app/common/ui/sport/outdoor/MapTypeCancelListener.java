package core.app.common.ui.sport.outdoor;

import i.a.a.c_2;
import landavio.xm.landavio.ui.sport.outDoorSport.SportMap1Activity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The map type sheet is closed. */
public class MapTypeCancelListener implements PromptButtonListener {
    public final SportMap1Activity activity;

    public MapTypeCancelListener(SportMap1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(c_2 button) {
        activity.promptDialog.dismiss();
    }
}

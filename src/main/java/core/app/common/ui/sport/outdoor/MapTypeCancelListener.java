/*
 * Prompt button handler that only closes the map type dialog, leaving the map type as it was.
 */
package core.app.common.ui.sport.outdoor;

import me.leefeng.promptlibrary.PromptButton;
import landavio.xm.landavio.ui.sport.outDoorSport.SportMap1Activity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The map type sheet is closed. */
public class MapTypeCancelListener implements PromptButtonListener {
    public final SportMap1Activity activity;

    public MapTypeCancelListener(SportMap1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // Nothing else is changed, so the current map type stays.
        activity.promptDialog.dismiss();
    }
}

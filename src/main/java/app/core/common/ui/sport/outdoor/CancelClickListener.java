/*
 * On a click of the cancel button, dismisses the activity's map type sheet and leaves the map type
 * unchanged.
 */
package app.core.common.ui.sport.outdoor;

import me.leefeng.promptlibrary.PromptButton;
import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The map type sheet is closed. */
public class CancelClickListener implements PromptButtonListener {
    public final SportGMapActivity activity;

    public CancelClickListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.mapTypeDialog.dismiss();
    }
}

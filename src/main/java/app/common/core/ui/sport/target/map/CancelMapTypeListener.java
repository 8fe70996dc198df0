/*
 * Cancel button of the map-type action sheet. It dismisses activity.actionSheet and leaves the map
 * type as it is.
 */
package app.common.core.ui.sport.target.map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

/** The map-type sheet is closed without a choice. */
public class CancelMapTypeListener implements PromptButtonListener {
    public final MapRunActivity activity;

    public CancelMapTypeListener(MapRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.actionSheet.dismiss();
    }
}

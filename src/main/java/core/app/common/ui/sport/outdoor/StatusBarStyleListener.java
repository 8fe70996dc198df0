/*
 * Status bar callback that pads the run screen's root layout down by the reported status bar
 * height, so content starts below a translucent bar.
 */
package core.app.common.ui.sport.outdoor;

import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.sport.outDoorSport.SportMap1Activity;

/** Keeps the run screen below a translucent status bar. */
public class StatusBarStyleListener implements StatusBarHelper.Callback {
    public final SportMap1Activity activity;

    public StatusBarStyleListener(SportMap1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        if (status.hasStatusBar()) {
            // Left, right and bottom padding are set to 0, replacing any padding clParent had;
            // with no status bar the padding is left as it was.
            activity.clParent.setPadding(0, status.getStatusBarHeight(), 0, 0);
        }
    }
}

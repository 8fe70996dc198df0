/*
 * Pushes TargetSportActivity's root layout down by the status bar height when a status bar is
 * present.
 */
package fitness.app.core.ui.sport.target;

import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportActivity;

/** Keeps the workout's pages below a translucent status bar. */
public class TargetStatusListener implements StatusBarHelper.Callback {
    public final TargetSportActivity activity;

    public TargetStatusListener(TargetSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        // Without a status bar the padding is left unchanged; with one, every side except the top
        // is set to 0.
        if (status.hasStatusBar()) {
            activity.clParent.setPadding(0, status.getStatusBarHeight(), 0, 0);
        }
    }
}

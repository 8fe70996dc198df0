/*
 * Pushes SportProgramActivity's root layout down by the status bar height when a status bar is
 * present.
 */
package fitness.app.core.ui.sport.target;

import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.sport.targetsSport.SportProgramActivity;

/** Keeps the list below a translucent status bar. */
public class StatusBarCallback implements StatusBarHelper.Callback {
    public final SportProgramActivity activity;

    public StatusBarCallback(SportProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        // Without a status bar the padding is left as it was, not reset; with one, left, right and
        // bottom padding become 0.
        if (status.hasStatusBar()) {
            activity.clParent.setPadding(0, status.getStatusBarHeight(), 0, 0);
        }
    }
}

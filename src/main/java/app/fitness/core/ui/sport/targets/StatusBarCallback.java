/*
 * Pads CourseListActivity's clParent by the status bar's height once StatusBarHelper reports it.
 */
package app.fitness.core.ui.sport.targets;

import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.sport.targetsSport.CourseListActivity;

/** Keeps the list below a translucent status bar. */
public class StatusBarCallback implements StatusBarHelper.Callback {
    public final CourseListActivity activity;

    public StatusBarCallback(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        // When there is no status bar the padding is left untouched, not set to zero.
        if (status.hasStatusBar()) {
            activity.clParent.setPadding(0, status.getStatusBarHeight(), 0, 0);
        }
    }
}

/*
 * Pushes SetTargetActivity's root layout down by the status bar height when a status bar is
 * present.
 */
package fitness.app.core.ui.sport.target;

import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.sport.targetsSport.SetTargetActivity;

/** Keeps the page below a translucent status bar. */
public class WindowInsetsListener implements StatusBarHelper.Callback {
    public final SetTargetActivity activity;

    public WindowInsetsListener(SetTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        // Without a status bar the padding is left as it was; with one, only the top padding is
        // non-zero.
        if (status.hasStatusBar()) {
            activity.clParent.setPadding(0, status.getStatusBarHeight(), 0, 0);
        }
    }
}

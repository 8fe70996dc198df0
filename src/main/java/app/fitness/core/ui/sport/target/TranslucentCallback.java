/*
 * Pads NaturalSceneryListActivity's clParent by the status bar's height once StatusBarHelper
 * reports it.
 */
package app.fitness.core.ui.sport.target;

import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.sport.targetsSport.NaturalSceneryListActivity;

/** Keeps the list below a translucent status bar. */
public class TranslucentCallback implements StatusBarHelper.Callback {
    public final NaturalSceneryListActivity activity;

    public TranslucentCallback(NaturalSceneryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        // With no status bar, the padding is left as it was rather than reset to zero.
        if (status.hasStatusBar()) {
            activity.clParent.setPadding(0, status.getStatusBarHeight(), 0, 0);
        }
    }
}

/*
 * When the status bar helper reports a status bar, pads the top of the result screen's root view
 * by the bar's height; without a status bar the padding is left as it was.
 */
package app.core.common.ui.result;

import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.sport.SportResultActivity;

/** Keeps the page below a translucent status bar. */
public class StatusBarListener implements StatusBarHelper.Callback {
    public final SportResultActivity activity;

    public StatusBarListener(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        if (status.hasStatusBar()) {
            activity.binding.getRoot().setPadding(0, status.getStatusBarHeight(), 0, 0);
        }
    }
}

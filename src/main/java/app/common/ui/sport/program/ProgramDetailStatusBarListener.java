/*
 * Status bar callback for ProgramDetailActivity that pushes clParent's content down by the status
 * bar's height.
 */
package app.common.ui.sport.program;

import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity;

/** Keeps the page below a translucent status bar. */
public class ProgramDetailStatusBarListener implements StatusBarHelper.Callback {
    public final ProgramDetailActivity activity;

    public ProgramDetailStatusBarListener(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        // Without a status bar the padding is left as the layout set it; when it is set, left,
        // right and bottom padding become 0.
        if (status.hasStatusBar()) {
            activity.clParent.setPadding(0, status.getStatusBarHeight(), 0, 0);
        }
    }
}

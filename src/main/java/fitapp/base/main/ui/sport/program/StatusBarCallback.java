/*
 * Status-bar callback that pads the program detail screen's root layout down by the status bar's
 * height.
 */
package fitapp.base.main.ui.sport.program;

import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;

/** Keeps the page below a translucent status bar. */
public class StatusBarCallback implements StatusBarHelper.Callback {
    public final CustomProgramDetailActivity activity;

    public StatusBarCallback(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        if (status.hasStatusBar()) {
            // The top padding becomes the bar height, for example 24, and the other three sides
            // are set to 0; with no status bar the padding is left as it was.
            activity.clParent.setPadding(0, status.getStatusBarHeight(), 0, 0);
        }
    }
}

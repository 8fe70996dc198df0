/*
 * Runnable that, when it runs, closes the dialog the program detail screen currently holds.
 */
package fitapp.base.main.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;

/** The program is set: the connecting prompt closes. */
public class ConnectingRunnable implements Runnable {
    public final CustomProgramDetailActivity activity;

    public ConnectingRunnable(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is looked up when run() executes, not when the runnable is built.
        activity.dialog.dismiss();
    }
}

/*
 * A Runnable that, when run, dismisses ProgramDetailActivity's tipDialog, the same dialog that
 * LockFallOffListener closes.
 */
package app.common.ui.sport.program;

import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity;

/** The program is set: the connecting prompt closes. */
public class ConnectRunnable implements Runnable {
    public final ProgramDetailActivity activity;

    public ConnectRunnable(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tipDialog.dismiss();
    }
}

/*
 * Dialog handler for keeping the session: it calls ConnectResultCallback.openResult, which opens
 * the result screen and then finishes the program activity.
 */
package app.ui.sport.program;

import android.content.DialogInterface;

import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The lost treadmill session is kept: its result opens. */
public class ExitSaveListener implements DialogInterface.OnClickListener {
    public final ProgramSportActivity activity;

    public ExitSaveListener(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConnectResultCallback.openResult(activity);
    }
}

/*
 * Dialog handler that keeps a session cut off by a disconnect. It opens the result screen through
 * ConnectResultCallback.openResult, which also finishes the program activity.
 */
package app.ui.sport.program;

import android.content.DialogInterface;

import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The lost bike session is kept: its result opens. */
public class DisconnectSaveListener implements DialogInterface.OnClickListener {
    public final ProgramSportActivity activity;

    public DisconnectSaveListener(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConnectResultCallback.openResult(activity);
    }
}

package app.ui.sport.program;

import android.content.DialogInterface;

import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The lost treadmill session is dropped: the machine is let go and the screen closes. */
public class ExitCancelListener implements DialogInterface.OnClickListener {
    public final ProgramSportActivity activity;

    public ExitCancelListener(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.releaseDevice();
        activity.finish();
    }
}

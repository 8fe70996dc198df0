package app.ui.sport.program;

import android.view.View;

import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The machine is let go: the end controls replace the running ones. */
public class ResetUiRunnable implements Runnable {
    public final ProgramSportActivity activity;

    public ResetUiRunnable(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.llStop.setVisibility(View.GONE);
        activity.llControl.setVisibility(View.VISIBLE);
    }
}

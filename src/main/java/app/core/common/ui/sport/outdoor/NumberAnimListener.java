package app.core.common.ui.sport.outdoor;

import android.view.View;

import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;

/** The count-in is over: it is hidden and the run shows. */
public class NumberAnimListener implements Runnable {
    public final SportGMapActivity activity;

    public NumberAnimListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tvNumberAnim.setVisibility(View.GONE);
    }
}

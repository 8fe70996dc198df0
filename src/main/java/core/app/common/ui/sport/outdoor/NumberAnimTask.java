package core.app.common.ui.sport.outdoor;

import android.view.View;

import landavio.xm.landavio.ui.sport.outDoorSport.SportMap1Activity;

/** The count-in is over: it is hidden and the run shows. */
public class NumberAnimTask implements Runnable {
    public final SportMap1Activity activity;

    public NumberAnimTask(SportMap1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tvNumberAnim.setVisibility(View.GONE);
    }
}

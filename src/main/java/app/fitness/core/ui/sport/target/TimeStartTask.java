package app.fitness.core.ui.sport.target;

import landavio.xm.landavio.ui.sport.targetsSport.FixedTimeFragment;

/** The goal is set: the connecting prompt closes. */
public class TimeStartTask implements Runnable {
    public final FixedTimeFragment fragment;

    public TimeStartTask(FixedTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.toastHelper.dismiss();
    }
}

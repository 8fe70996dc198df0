/*
 * A Runnable that, when run, closes FixedDistanceFragment's toastHelper prompt; when that happens
 * depends on where it is posted.
 */
package app.fitness.core.ui.sport.target;

import landavio.xm.landavio.ui.sport.targetsSport.FixedDistanceFragment;

/** The goal is set: the connecting prompt closes. */
public class DistanceStartTask implements Runnable {
    public final FixedDistanceFragment fragment;

    public DistanceStartTask(FixedDistanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.toastHelper.dismiss();
    }
}

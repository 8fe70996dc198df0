package app.fitness.core.ui.sport.targets;

import landavio.xm.landavio.ui.sport.targetsSport.FixedCalFragment;

/** The goal is set: the connecting prompt closes. */
public class UiUpdateRunnable implements Runnable {
    public final FixedCalFragment fragment;

    public UiUpdateRunnable(FixedCalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dialog.dismiss();
    }
}

/*
 * Each run of this TimerTask advances the fragment's position by its current speed and passes the
 * resulting length to fitRunView.
 */
package app.core.common.ui.sport.indoor.tread;

import landavio.xm.landavio.ui.sport.indoorSport.tread.TreadAnimationFragment;

import java.util.TimerTask;

/** The run animation: every 50 ms the runner moves on by the belt speed. */
public class AnimationTask extends TimerTask {
    public final TreadAnimationFragment fragment;

    public AnimationTask(TreadAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The sum is computed on the timer's thread and stored through setY, whose result is the
        // length drawn.
        float y = TreadAnimationFragment.setY(fragment, TreadAnimationFragment.yOf(fragment) + TreadAnimationFragment.speedOf(fragment));
        // Posted because TimerTask runs on the Timer's own thread, while setLength changes a view.
        TreadAnimationFragment.viewsOf(fragment).fitRunView.post(() -> TreadAnimationFragment.viewsOf(fragment).fitRunView.setLength(y));
    }
}

/*
 * A Runnable that replays the fragment's animationJson with the flag set to true. The field is
 * read when the task runs, not when it is created, and the caller that posts it decides the
 * timing.
 */
package shared.app.core.ui.sport.indoor.boat;

import landavio.xm.landavio.ui.sport.indoorSport.boat.BoatAnimationFragment;

/** Two seconds into the strokes: the rowing animation plays. */
public class AnimationStartTask implements Runnable {
    public final BoatAnimationFragment fragment;

    public AnimationStartTask(BoatAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.playAnimation(fragment.animationJson, true);
    }
}

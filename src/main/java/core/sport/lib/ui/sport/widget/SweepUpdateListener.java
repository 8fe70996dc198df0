/*
 * Drives the gauge pointer from a running ValueAnimator, one frame at a time.
 */
package core.sport.lib.ui.sport.widget;

import android.animation.ValueAnimator;

import landavio.xm.landavio.ui.newsport.widget.FitArcProgressView;

/** Turns the gauge pointer with the animation. */
public class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FitArcProgressView view;

    public SweepUpdateListener(FitArcProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to float, so the animator must produce floats. Each frame
        // sets the angle and then invalidates, so the view redraws at it.
        FitArcProgressView.setPointerAngle(view, (float) animation.getAnimatedValue());
        view.invalidate();
    }
}

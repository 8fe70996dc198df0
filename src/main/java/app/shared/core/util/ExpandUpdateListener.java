/*
 * Drives an expand or collapse animation by writing each animated value, as a height in pixels,
 * onto the layout's target view.
 */
package app.shared.core.util;

import android.animation.ValueAnimator;

import com.xm.landavio.widget.UMExpandLayout;

/**
 * Sets the layout's height to each animated value.
 */
public class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public UMExpandLayout layout;

    public ExpandUpdateListener(UMExpandLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is unboxed from Float and cast to int, which truncates, so 42.9 becomes a
        // height of 42.
        UMExpandLayout.setViewHeight(UMExpandLayout.getTarget(layout), (int) (float) (Float) animation.getAnimatedValue());
    }
}

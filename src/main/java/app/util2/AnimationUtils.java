/*
 * Builds 300 ms vertical slide animations measured in the view's own height, so 1.0 is one full
 * height below the view's resting place and -1.0 is one height above it. Every public getter ends
 * in slide() and returns a new animation on each call. The aliases give the same two bottom-panel
 * animations, and the Up variants serve panels at the top.
 */
package app.util2;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a panel in from the bottom of its own height, or out to it.
 */
public class AnimationUtils {

    public static Animation getShowAnimation() {
        return slide(1.0f, 0.0f);
    }

    public static Animation getHideAnimation() {
        return slide(0.0f, 1.0f);
    }

    public static Animation showAnimation() {
        return getShowAnimation();
    }

    public static Animation hideAnimation() {
        return getHideAnimation();
    }

    public static Animation createShowAnimation() {
        return getShowAnimation();
    }

    public static Animation createHideAnimation() {
        return getHideAnimation();
    }

    public static Animation createAnimation() {
        return getShowAnimation();
    }

    public static Animation getDefaultAnimation() {
        return getHideAnimation();
    }

    // panels at the top slide up out of sight and back
    public static Animation getSlideOutUp() {
        return slide(0.0f, -1.0f);
    }

    public static Animation getSlideInUp() {
        return slide(-1.0f, 0.0f);
    }

    public static Animation getSlideOutDown() {
        return slide(0.0f, 1.0f);
    }

    public static Animation getSlideInDown() {
        return slide(1.0f, 0.0f);
    }

    /**
     * Both endpoints are fractions of the view's height, with no sideways motion. For example,
     * slide(1.0f, 0.0f) on a 200 px panel starts it 200 px down and ends it at its layout
     * position.
     */
    public static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }
}

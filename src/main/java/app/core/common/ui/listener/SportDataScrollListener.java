package app.core.common.ui.listener;

import android.view.View;

import landavio.xm.landavio.ui.mine.SportDataActivity;

/**
 * Scrolling the record screen: the user's header fades as it moves under the title bar.
 */
public class SportDataScrollListener implements View.OnScrollChangeListener {
    private final SportDataActivity activity;
    private final int imageHeight;
    private final int titleBarHeight;

    public SportDataScrollListener(SportDataActivity activity, int imageHeight, int titleBarHeight) {
        this.activity = activity;
        this.imageHeight = imageHeight;
        this.titleBarHeight = titleBarHeight;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The fade distance is the image height minus the title bar, at least 1 to avoid dividing
        // by zero.
        float range = Math.max(1, imageHeight - titleBarHeight);
        // Negative scroll counts as 0. With 300 and 100 the range is 200, so scrollY 50 gives
        // alpha 0.75 and 250 gives 0.
        activity.tvUserLevel.setAlpha(1 - Math.min(1f, Math.max(0, scrollY) / range));
    }
}

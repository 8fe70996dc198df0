/*
 * Switches the heart-rate display to live. It closes the fragment's popup if one exists, sets the
 * wave view's duration to 6000, shows the heart icon and makes the rate text visible.
 */
package fitness.app.core.ui.sport.target;

import android.view.View;

import com.landavio.R;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** A heart-rate band is connected: the live heart is shown. */
public class WearConnectedRunnable implements Runnable {
    public final TargetSportDataFragment fragment;

    public WearConnectedRunnable(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The null check lets this run even when no popup was ever created.
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
        fragment.wvHeartRate.setDuration(6000);
        fragment.ivHeart.setImageResource(R.mipmap.heart);
        fragment.tvHeartRate.setVisibility(View.VISIBLE);
    }
}

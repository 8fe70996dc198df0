/*
 * Runs once a heart-rate band is connected: it shows the connected heart icon and makes the
 * heart-rate text visible. It changes views, so it must run on the UI thread.
 */
package app.common.core.ui.sport.target.map;

import android.view.View;

import com.landavio.R;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

/** A heart-rate band is connected: the live heart is shown. */
public class RefreshSportRunnable implements Runnable {
    public final MapRunActivity activity;

    public RefreshSportRunnable(MapRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ivHeart.setImageResource(R.mipmap.heart);
        activity.tvHeartRate.setVisibility(View.VISIBLE);
    }
}

package app.common.core.ui.sport.target.map;

import android.view.View;

import com.landavio.R;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

/** The workout has ended: the heart goes back to not connected and the controls to their start. */
public class ResetSportRunnable implements Runnable {
    public final MapRunActivity activity;

    public ResetSportRunnable(MapRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ivHeart.setImageResource(R.mipmap.heart_not_connect);
        activity.tvHeartRate.setVisibility(View.GONE);
        activity.llControl.setVisibility(View.GONE);
        activity.btStopSport.setVisibility(View.VISIBLE);
    }
}

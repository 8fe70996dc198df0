package app.ui.sport.program;

import android.view.View;

import com.landavio.R;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The session flags are cleared: the heart shows as not connected again. */
public class ResetStateRunnable implements Runnable {
    public final ProgramSportActivity activity;

    public ResetStateRunnable(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ivHeart.setImageResource(R.mipmap.heart_not_connect);
        activity.tvHeartRate.setVisibility(View.GONE);
    }
}

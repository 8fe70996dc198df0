/*
 * Starts the fragment's repeated speed-up step when a finger goes down on the button, and ends it
 * when the finger lifts.
 */
package app.common.lib.ui.sport.target;

import android.view.MotionEvent;
import android.view.View;

import com.landavio.R;

import landavio.xm.landavio.ui.sport.targetsSport.TargetSportControlFragment;

/** Holding the speed-up button repeats the step until it is let go. */
public class SpeedAddTouchListener implements View.OnTouchListener {
    public final TargetSportControlFragment fragment;

    public SpeedAddTouchListener(TargetSportControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TargetSportControlFragment.beginRepeat(fragment, R.id.bt_speed_add);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            TargetSportControlFragment.endRepeat(fragment, R.id.bt_speed_add);
        }
        // False leaves the event unconsumed, so the button keeps its normal press handling.
        return false;
    }
}

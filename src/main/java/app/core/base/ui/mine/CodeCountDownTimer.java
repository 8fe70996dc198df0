/*
 * Counts down the wait after a bind code is sent: each tick writes the seconds left before the
 * reacquire label on MineBindMobilePhoneActivity's code button, and when the countdown finishes
 * the button can be clicked again and turns red again.
 */
package app.core.base.ui.mine;

import android.os.CountDownTimer;

import com.landavio.R;

import landavio.xm.landavio.ui.mine.MineBindMobilePhoneActivity;

/**
 * The wait before another bind code may be asked for: the seconds left on the button, then the button again.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final MineBindMobilePhoneActivity activity;

    public CodeCountDownTimer(MineBindMobilePhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division gives whole seconds, so 59,500 ms left shows as 59, joined to the label
        // by a comma.
        activity.btGetConfirmCode.setText(millisUntilFinished / 1000 + "," + activity.getString(R.string.reacquiring));
    }

    @Override
    public void onFinish() {
        // Undoes what GetCodeResponseCallback does when a code is sent: it had greyed the button
        // and stopped it from taking clicks.
        activity.btGetConfirmCode.setEnabled(true);
        activity.btGetConfirmCode.setClickable(true);
        activity.btGetConfirmCode.setBackground(activity.getDrawable(R.drawable.red_circle_bg_shape));
        activity.btGetConfirmCode.setText(activity.getString(R.string.reacquiring));
    }
}

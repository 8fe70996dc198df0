package app.common.core.ui.login;

import android.os.CountDownTimer;

import com.landavio.R;

import landavio.xm.landavio.ui.login_resister.VerificationActivity;

/**
 * The wait before another code may be asked for: the seconds left, then the link to ask again.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final VerificationActivity activity;

    public CodeCountDownTimer(VerificationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tvDownCount.setEnabled(false);
        activity.tvDownCount.setText(millisUntilFinished / 1000 + "," + activity.getString(R.string.reacquiring));
    }

    @Override
    public void onFinish() {
        activity.tvDownCount.setEnabled(true);
        activity.tvDownCount.setText(activity.getString(R.string.reacquiring));
    }
}

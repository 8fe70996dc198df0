/*
 * Handles the server's reply to a request for a bind code by branching on the reply's code: 1
 * means the code was sent, 40001 that the phone or address is already registered, and any other
 * value a failure; each case shows its own toast.
 */
package app.core.base.ui.mine;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.mine.MineBindMobilePhoneActivity;

/**
 * The reply to a code asked for the phone or e-mail to bind: sent (the wait starts), already taken, or failed.
 */
public class GetCodeResponseCallback implements ResultCallback {
    private final MineBindMobilePhoneActivity activity;

    public GetCodeResponseCallback(MineBindMobilePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        int code = JSON.parseObject(body).getIntValue("code");
        // On success the confirm button turns red, the code button greys out and stops taking
        // clicks, and the activity's countdown starts; CodeCountDownTimer makes the button
        // clickable again when the countdown ends.
        if (code == 1) {
            activity.btConfirmChange.setBackground(activity.getDrawable(R.drawable.red_circle_bg_shape));
            activity.btGetConfirmCode.setBackground(activity.getDrawable(R.drawable.bt_no_confirm_bg));
            activity.btGetConfirmCode.setClickable(false);
            Toast.makeText(activity, activity.getString(R.string.verification_already_send), Toast.LENGTH_SHORT).show();
            activity.countDownTimer.start();
        } else if (code == 40001) {
            Toast.makeText(activity, activity.getString(R.string.phone_already_resist), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.get_verification_code_failed), Toast.LENGTH_SHORT).show();
        }
    }
}

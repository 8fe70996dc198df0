package app.common.core.ui.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.login_resister.VerificationActivity;

/**
 * The reply to a code sent again: the new code is checked under the action the server now gives, and the wait starts
 * over.
 */
public class SendCodeResponseCallback implements ResultCallback {
    private final VerificationActivity activity;

    public SendCodeResponseCallback(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        if (reply.getIntValue("code") == 1) {
            VerificationActivity.setAction(activity, reply.getJSONObject("data").getString("action"));
            VerificationActivity.getPresenter(activity).show(activity.getString(R.string.k_get_verify_code));
            activity.countDownTimer.start();
        } else {
            VerificationActivity.getPresenter(activity).show(activity.getString(R.string.get_verification_code_failed));
        }
    }
}

/*
 * Turns the reply to a login-code request from LoginActivity into the code screen on success, or a
 * failure popup otherwise.
 */
package app.common.core.ui.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.login_resister.LoginActivity;
import landavio.xm.landavio.ui.login_resister.VerificationActivity;

/**
 * The reply to a login code asked for on the older login screen: the code is asked for on the code screen.
 */
public class ConfirmCodeCallback implements ResultCallback {
    private final LoginActivity activity;

    public ConfirmCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // Code 1 is the only success; any other value shows the same get-code-failed message.
        if (reply.getIntValue("code") == 1) {
            Intent intent = new Intent(activity, VerificationActivity.class);
            intent.putExtra("phoneNumber", activity.etAccount.getText().toString());
            // The type comes through LoginActivity's static getter, where the new-account screen
            // reads its own field.
            intent.putExtra("type", LoginActivity.getAccountType(activity));
            // uid and action are taken from the reply's data object, so a code-1 reply must
            // include it.
            intent.putExtra("uid", reply.getJSONObject("data").getString("uid"));
            intent.putExtra("action", reply.getJSONObject("data").getString("action"));
            activity.startActivity(intent);
        } else {
            LoginActivity.getPopupDialog(activity).show(activity.getString(R.string.get_verification_code_failed));
        }
    }
}

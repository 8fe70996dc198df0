/*
 * Turns the reply to a forgotten password's account into the code screen on success, or a toast
 * for two known error codes.
 */
package app.common.core.ui.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.login_resister.ForgetPasswordActivity;
import landavio.xm.landavio.ui.login_resister.VerificationActivity;

/**
 * The reply to a forgotten password's account: the code the server sent is asked for on the code screen.
 */
public class ForgetNextCallback implements ResultCallback {
    private final ForgetPasswordActivity activity;

    public ForgetNextCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // The code is read once, so all three checks compare the same value.
        int code = reply.getIntValue("code");
        // Only 1, 40022 and 40005 are handled; any other code shows nothing and leaves the screen
        // as it is.
        if (code == 1) {
            Intent intent = new Intent(activity, VerificationActivity.class);
            intent.putExtra("phoneNumber", activity.etAccount.getText().toString());
            intent.putExtra("type", activity.accountType);
            // uid and action come from the reply's data object, so a code-1 reply must carry it.
            intent.putExtra("uid", reply.getJSONObject("data").getString("uid"));
            intent.putExtra("action", reply.getJSONObject("data").getString("action"));
            activity.startActivity(intent);
        } else if (code == 40022) {
            new lib.dialog.core.ToastHelper(activity).show(activity.getString(R.string.format_error));
        } else if (code == 40005) {
            new lib.dialog.core.ToastHelper(activity).show(activity.getString(R.string.account_not_exist));
        }
    }
}

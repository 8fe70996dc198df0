/*
 * Turns the reply to a new account's first step into the code screen on success, or a format-error
 * toast otherwise.
 */
package app.common.core.ui.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.login_resister.AccountResiterActicity;
import landavio.xm.landavio.ui.login_resister.VerificationActivity;

/**
 * The reply to a new account's first step: the code the server sent is asked for on the code screen.
 */
public class AccountNextCallback implements ResultCallback {
    private final AccountResiterActicity activity;

    public AccountNextCallback(AccountResiterActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // Only code 1 is success; every other code, whatever its value, gets the same toast.
        if (reply.getIntValue("code") == 1) {
            Intent intent = new Intent(activity, VerificationActivity.class);
            // The account text is read now, when the reply arrives, not when the request was sent.
            intent.putExtra("phoneNumber", activity.etAccount.getText().toString());
            intent.putExtra("type", activity.accountType);
            // uid and action come from the reply's data object, which a code-1 reply must carry.
            intent.putExtra("uid", reply.getJSONObject("data").getString("uid"));
            intent.putExtra("action", reply.getJSONObject("data").getString("action"));
            activity.startActivity(intent);
        } else {
            new lib.dialog.core.ToastHelper(activity).show(activity.getString(R.string.format_error));
        }
    }
}

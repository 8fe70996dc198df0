/*
 * Handles the reply to a verification-code request from PhoneMailLoginActivity. With code 1,
 * VerificationActivity opens, carrying the typed account, its type, and the uid and action from
 * the reply's data object. Code 40022, any other code, and a failed request each show a toast
 * instead.
 */
package app.main.core.ui.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.login_resister.PhoneMailLoginActivity;
import landavio.xm.landavio.ui.login_resister.VerificationActivity;

/**
 * The reply to a code sent for a phone or e-mail login: the server's uid and action go on to the code screen.
 */
public class PhoneMailLoginCallback implements ResultCallback {
    private final PhoneMailLoginActivity activity;

    public PhoneMailLoginCallback(PhoneMailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        if (reply.getIntValue("code") == 1) {
            Intent intent = new Intent(activity, VerificationActivity.class);
            // The account is read from the text field when the reply arrives, not when the request
            // was sent, so an edit made in between goes along.
            intent.putExtra("phoneNumber", activity.etAccount.getText().toString());
            intent.putExtra("type", PhoneMailLoginActivity.getAccountType(activity));
            intent.putExtra("uid", reply.getJSONObject("data").getString("uid"));
            intent.putExtra("action", reply.getJSONObject("data").getString("action"));
            activity.startActivity(intent);
        } else if (reply.getIntValue("code") == 40022) {
            // Code 40022 shows the format-error text. Every other non-1 code gets the same failure
            // text that onFailure shows.
            PhoneMailLoginActivity.getToaster(activity).show(activity.getString(R.string.format_error));
        } else {
            PhoneMailLoginActivity.getToaster(activity).show(activity.getString(R.string.get_verification_code_failed));
        }
    }

    @Override
    public void onFailure(String message) {
        PhoneMailLoginActivity.getToaster(activity).show(activity.getString(R.string.get_verification_code_failed));
    }
}

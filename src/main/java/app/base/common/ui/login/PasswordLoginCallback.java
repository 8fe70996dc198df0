/*
 * Handles the server's reply to a password sign-in for PasswordLoginActivity. A code of 1 saves
 * the returned user data, opens MainActivity and closes the login screen. Codes 40005 and 40010
 * show the password_account_error message. Any other code, and any failed request, shows the
 * generic login_failed message.
 */
package app.base.common.ui.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import base.app.common.ui.index.UserSyncCallback;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.login_resister.PasswordLoginActivity;

/**
 * The reply to a password login: the user is signed in and the home screen opens, or the screen says what was wrong.
 */
public class PasswordLoginCallback implements ResultCallback {
    private final PasswordLoginActivity activity;

    public PasswordLoginCallback(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // fastjson's getIntValue yields 0 when "code" is absent, so such a reply falls through to
        // the generic failure toast.
        int code = reply.getIntValue("code");
        if (code == 1) {
            // The user is saved before MainActivity starts, so the home screen finds the signed-in
            // user already stored.
            UserSyncCallback.saveUser(reply.getJSONObject("data"));
            activity.startActivity(new Intent(activity, MainActivity.class));
            // finish removes the login screen, so pressing back on the home screen does not return
            // to it.
            activity.finish();
        } else if (code == 40005 || code == 40010) {
            activity.getToastHelper().show(activity.getString(R.string.password_account_error));
        } else {
            activity.getToastHelper().show(activity.getString(R.string.login_failed));
        }
    }

    @Override
    public void onFailure(String message) {
        // Transport failures show the same message as an unrecognised code, so the message text is
        // not used.
        activity.getToastHelper().show(activity.getString(R.string.login_failed));
    }
}

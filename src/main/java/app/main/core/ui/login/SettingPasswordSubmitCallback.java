/*
 * Handles the server's reply after a new account's password is submitted. If the reply's code is
 * 1, the account data is saved as the signed-in user and the home screen replaces this one; any
 * other code, or a failed request, shows the same registration-failed toast.
 */
package app.main.core.ui.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import base.app.common.ui.index.UserSyncCallback;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.login_resister.SettingPasswordActivity;

/**
 * The reply to a new account's password: the new user is signed in and the home screen opens.
 */
public class SettingPasswordSubmitCallback implements ResultCallback {
    /**
     * The screen used for toasts, for starting the home screen and for finishing itself.
     */
    private final SettingPasswordActivity activity;

    public SettingPasswordSubmitCallback(SettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // The body is parsed once, and that object supplies both the code and the data.
        JSONObject reply = JSON.parseObject(body);
        if (reply.getIntValue("code") == 1) {
            // The user is stored before the home screen starts, so the stored account is already
            // in place when that screen opens.
            UserSyncCallback.saveUser(reply.getJSONObject("data"));
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing removes this screen from the back stack, so Back from home does not return
            // to it.
            activity.finish();
        } else {
            // A rejection from the server and the network failure below both show the same text,
            // so the user cannot tell the two apart.
            SettingPasswordActivity.getToaster(activity).show(activity.getString(R.string.resister_failed));
        }
    }

    @Override
    public void onFailure(String message) {
        SettingPasswordActivity.getToaster(activity).show(activity.getString(R.string.resister_failed));
    }
}

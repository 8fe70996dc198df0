/*
 * Handles the server's reply after a forgotten password is set again: on success it confirms the
 * save and sends the user to password sign-in, otherwise it shows the server's message.
 */
package app.main.core.ui.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.login_resister.PasswordLoginActivity;
import landavio.xm.landavio.ui.login_resister.SettingPasswordActivity;

/**
 * The reply to a forgotten password set anew: the user signs in with it.
 */
public class SetPasswordCallback implements ResultCallback {
    /**
     * The screen that receives the toasts and that is replaced by sign-in on success.
     */
    private final SettingPasswordActivity activity;

    public SetPasswordCallback(SettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // A reply whose "code" is 1 counts as success; any other value, including a missing one
        // read as 0, takes the else branch.
        if (JSON.parseObject(body).getIntValue("code") == 1) {
            SettingPasswordActivity.getToaster(activity).show(activity.getString(R.string.save_success));
            activity.startActivity(new Intent(activity, PasswordLoginActivity.class));
            // Finishing after starting sign-in removes this screen, so Back does not return to it.
            activity.finish();
        } else {
            // The body is parsed again here, and the server's "msg" text is shown as it is.
            SettingPasswordActivity.getToaster(activity).show(JSON.parseObject(body).getString("msg"));
        }
    }
}

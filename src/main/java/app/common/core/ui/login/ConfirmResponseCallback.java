/*
 * Routes a checked code by the stored action: login hands the data to saveUser and opens the main
 * screen, any other action opens password setting, and the code screen then closes.
 */
package app.common.core.ui.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import base.app.common.ui.index.UserSyncCallback;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.login_resister.SettingPasswordActivity;
import landavio.xm.landavio.ui.login_resister.VerificationActivity;

/**
 * The reply to a checked code, by what the code was for: a login signs the user in, a new account goes on to its
 * password, a forgotten password to a new one.
 */
public class ConfirmResponseCallback implements ResultCallback {
    private final VerificationActivity activity;

    public ConfirmResponseCallback(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // A failed check shows its message and returns before finish(), so the code screen stays
        // open to try again.
        if (reply.getIntValue("code") != 1) {
            VerificationActivity.getPresenter(activity).show(activity.getString(R.string.verification_check_failed));
            return;
        }
        String action = VerificationActivity.getAction(activity);
        // Putting the constant first keeps a null action from throwing; null falls to the password
        // branch.
        if ("login".equals(action)) {
            UserSyncCallback.saveUser(reply.getJSONObject("data"));
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            Intent intent = new Intent(activity, SettingPasswordActivity.class);
            intent.putExtra("userName", activity.phoneNumber);
            intent.putExtra("type", activity.type);
            intent.putExtra("uid", VerificationActivity.getUid(activity));
            // "forgetPwd" gives 1; any other action, null included, gives 0.
            intent.putExtra("action", "forgetPwd".equals(action) ? 1 : 0);
            activity.startActivity(intent);
        }
        // Runs on both success paths, so the code screen is gone once the next screen is open.
        activity.finish();
    }
}

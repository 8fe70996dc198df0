package app.core.base.ui.mine;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import base.app.common.ui.index.UserSyncCallback;
import landavio.xm.landavio.ui.mine.MineBindMobilePhoneActivity;

/**
 * The reply to a checked bind code: the account is bound to the user (the profile is kept) and the screen closes.
 */
public class ConfirmChangeResponseCallback implements ResultCallback {
    private final MineBindMobilePhoneActivity activity;

    public ConfirmChangeResponseCallback(MineBindMobilePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        if (reply.getIntValue("code") == 1) {
            Toast.makeText(activity, activity.getString(R.string.k_bind_successfully), Toast.LENGTH_SHORT).show();
            UserSyncCallback.saveUser(reply.getJSONObject("data"));
            activity.finish();
        } else {
            Toast.makeText(activity, activity.getString(R.string.verification_check_failed), Toast.LENGTH_SHORT).show();
        }
    }
}

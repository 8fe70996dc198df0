package app.core.base.ui.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.base.net.callback.ResultCallback;
import base.app.common.ui.index.UserSyncCallback;
import landavio.xm.landavio.ui.mine.MineBodyDataActivity;

/**
 * The reply to a changed height: the profile the server now holds is kept and its BMI shown.
 */
public class HeightUpdateResponseCallback implements ResultCallback {
    private final MineBodyDataActivity activity;

    public HeightUpdateResponseCallback(MineBodyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        if (reply.getIntValue("code") == 1) {
            UserSyncCallback.saveUser(reply.getJSONObject("data"));
            activity.tvBodyBmi.setText(reply.getJSONObject("data").getString("bmi"));
        }
    }
}

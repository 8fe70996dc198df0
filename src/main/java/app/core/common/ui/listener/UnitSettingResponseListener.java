package app.core.common.ui.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.base.net.callback.ResultCallback;
import base.app.common.ui.index.UserSyncCallback;
import landavio.xm.landavio.ui.mine.MineSettingActivity;

/**
 * The reply to a changed unit: the profile the server now holds is kept.
 */
public class UnitSettingResponseListener implements ResultCallback {
    public UnitSettingResponseListener(MineSettingActivity activity) {
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        if (reply.getIntValue("code") == 1) {
            UserSyncCallback.saveUser(reply.getJSONObject("data"));
        }
    }
}

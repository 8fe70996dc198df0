package app.common.core.ui.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.base.net.callback.ResultCallback;
import base.app.common.ui.index.UserSyncCallback;
import landavio.xm.landavio.ui.mine.MineInformationActivity;

/**
 * The reply to a changed profile field: the profile the server now holds is kept.
 */
public class UpdateLocationCallback implements ResultCallback {
    public UpdateLocationCallback(MineInformationActivity activity) {
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        if (reply.getIntValue("code") == 1) {
            UserSyncCallback.saveUser(reply.getJSONObject("data"));
        }
    }
}

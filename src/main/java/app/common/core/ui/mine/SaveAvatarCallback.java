package app.common.core.ui.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.base.net.callback.ResultCallback;
import app.prefs.PrefsHelper;
import landavio.xm.landavio.ui.mine.MineInformationActivity;

/**
 * The reply to the new picture sent: the address the server keeps it at becomes the user's picture.
 */
public class SaveAvatarCallback implements ResultCallback {
    private final MineInformationActivity activity;

    public SaveAvatarCallback(MineInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        if (reply.getIntValue("code") == 1) {
            activity.avatar = reply.getJSONObject("data").getString("url");
            PrefsHelper.putValue("avatar", activity.avatar);
        }
    }
}

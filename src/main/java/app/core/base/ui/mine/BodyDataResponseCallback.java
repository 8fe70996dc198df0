/*
 * Handles the server's reply carrying the user's profile: on code 1 it stores the profile, then
 * fills MineBodyDataActivity's height, weight and BMI views, passing height and weight through
 * PrefsHelper so they show in the chosen units.
 */
package app.core.base.ui.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.base.net.callback.ResultCallback;
import app.prefs.PrefsHelper;
import base.app.common.ui.index.UserSyncCallback;
import landavio.xm.landavio.ui.mine.MineBodyDataActivity;

/**
 * The user's body data: kept, and shown in the chosen units.
 */
public class BodyDataResponseCallback implements ResultCallback {
    private final MineBodyDataActivity activity;

    public BodyDataResponseCallback(MineBodyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // Any code other than 1 leaves the stored profile and all three views as they were.
        if (reply.getIntValue("code") != 1) {
            return;
        }
        JSONObject user = reply.getJSONObject("data");
        UserSyncCallback.saveUser(user);
        String height = user.getString("height");
        String weight = user.getString("weight");
        // A missing or empty height or weight keeps that view's earlier text; the BMI line has no
        // such check and takes whatever the reply holds.
        if (height != null && !height.isEmpty()) {
            activity.tvBodyHeight.setText(PrefsHelper.toImperialLength(height));
        }
        if (weight != null && !weight.isEmpty()) {
            activity.tvBodyWeight.setText(PrefsHelper.formatWeight(weight));
        }
        activity.tvBodyBmi.setText(user.getString("bmi"));
    }
}

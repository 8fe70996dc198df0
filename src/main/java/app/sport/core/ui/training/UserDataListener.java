/*
 * Handles the user-info reply. When the code is 1 and the fragment is still attached, it stores
 * the data object through UserSyncCallback.saveUser and then fills in the home page's name, level,
 * distance, calories, run time and avatar. Any other code, or a detached fragment, leaves
 * everything untouched.
 */
package app.sport.core.ui.training;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import base.app.common.ui.index.UserSyncCallback;
import landavio.xm.landavio.ui.training.SportTrainingFragment;

/**
 * The signed-in user's profile and totals: kept in the settings and shown on the home page.
 */
public class UserDataListener implements ResultCallback {
    private final SportTrainingFragment fragment;

    public UserDataListener(SportTrainingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        if (reply.getIntValue("code") != 1 || fragment.getActivity() == null) {
            return;
        }
        JSONObject user = reply.getJSONObject("data");
        UserSyncCallback.saveUser(user);
        fragment.usernameTv.setText(user.getString("nickname"));
        // A level of 3 shows as "LV 3". With fastjson, a missing level reads as 0.
        fragment.levelTv.setText("LV " + user.getIntValue("level"));
        fragment.distanceTv.setText(user.getString("distance"));
        fragment.caloriesTv.setText(user.getString("calories"));
        fragment.timeTv.setText(user.getString("runtime"));
        Glide.with(fragment).load(user.getString("image")).placeholder(R.mipmap.logo).into(fragment.userAvatar);
    }
}

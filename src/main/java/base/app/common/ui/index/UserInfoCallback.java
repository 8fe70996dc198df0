/*
 * Handles the server's user reply for the "me" tab. The reply's data is stored through
 * UserSyncCallback.saveUser, and then the labels and avatar are filled from those stored settings
 * rather than from the reply, so the screen shows what saveUser wrote.
 */
package base.app.common.ui.index;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import app.prefs.PrefsHelper;
import landavio.xm.landavio.ui.index.MineFragment;

/**
 * The "me" tab's user: the server's profile and totals are kept and shown.
 */
public class UserInfoCallback implements ResultCallback {
    private final MineFragment fragment;

    public UserInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // A reply without code 1 changes nothing, and neither does one that arrives when the
        // fragment has no activity, so no view is touched once the fragment is detached.
        if (reply.getIntValue("code") != 1 || fragment.getActivity() == null) {
            return;
        }
        JSONObject user = reply.getJSONObject("data");
        UserSyncCallback.saveUser(user);
        fragment.tvMineName.setText(PrefsHelper.getString("nickName"));
        fragment.tvLastRecordDay.setText(PrefsHelper.getString("days"));
        // The level gets a prefix, so a level of "3" shows as "LV 3".
        fragment.tvMineLevel.setText("LV " + PrefsHelper.getString("level"));
        fragment.tvThisWeekConsume.setText(PrefsHelper.getString("sevenCalories"));
        fragment.tvWeight.setText(PrefsHelper.formatWeight(PrefsHelper.getString("weight")));
        fragment.tvThisWeekSportAllTime.setText(PrefsHelper.getString("time"));
        Glide.with(fragment).load(PrefsHelper.getString("avatar")).placeholder(R.mipmap.logo).into(fragment.ivMineData);
    }
}

/*
 * Parses MainActivity's user reply and, on code 1, writes the user's fields into PrefsHelper.
 * UserInfoCallback also calls saveUser, so both screens store users the same way.
 */
package base.app.common.ui.index;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.base.net.callback.ResultCallback;
import app.prefs.PrefsHelper;
import landavio.xm.landavio.ui.index.MainActivity;

/**
 * MainActivity's reply to user/getUserInfo: keeps the signed-in user's profile and totals in the settings the screens
 * read.
 */
public class UserSyncCallback implements ResultCallback {
    private final MainActivity activity;

    public UserSyncCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        if (reply.getIntValue("code") == 1) {
            saveUser(reply.getJSONObject("data"));
        }
    }

    /** The user a server reply describes, under the setting names the landavio.xm screens read. */
    public static void saveUser(JSONObject user) {
        // The user must not be null; a reply without data fails here on getString.
        PrefsHelper.putString("uid", user.getString("id"));
        // Each pair is {setting name, reply field}; for example, the reply's "runtime" is stored
        // as "time" and its "createtime" as "registerDate".
        String[][] keys = {{"nickName", "nickname"}, {"avatar", "image"}, {"level", "level"}, {"calories", "calories"},
                {"distance", "distance"}, {"time", "runtime"}, {"days", "days"}, {"sevenCalories", "sevenCalories"},
                {"weight", "weight"}, {"height", "height"}, {"birthday", "birthday"}, {"gender", "gender"},
                {"restingHeartRate", "restingHeartRate"}, {"highestHeartRate", "highestHeartRate"}, {"registerDate", "createtime"},
                {"province", "province"}, {"city", "city"}, {"phoneNumber", "phone"}, {"email", "email"}};
        for (String[] key : keys) {
            // Every key is written on each save, and a missing or null field is written as an
            // empty string.
            PrefsHelper.putValue(key[0], user.getString(key[1]) == null ? "" : user.getString(key[1]));
        }
    }
}

package app.common.core.ui.login;

import com.landavio.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import landavio.xm.landavio.ui.login_resister.LoginActivity;

/**
 * How a Twitter sign-in from the older login screen ended: the account, its name and token are kept on the screen, or
 * the user is told it failed.
 */
public class TwitterLoginCallback implements PlatformActionListener {
    private final LoginActivity activity;

    public TwitterLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        LoginActivity.setAccount(activity, platform.getDb().getUserId());
        LoginActivity.setNickname(activity, platform.getDb().getUserName());
        LoginActivity.setToken(activity, platform.getDb().getToken());
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        LoginActivity.getPopupDialog(activity).show(activity.getString(R.string.login_failed));
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}

package app.base.common.ui.login;

import com.landavio.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import landavio.xm.landavio.ui.login_resister.LoginWayActivity;

/**
 * How a Wechat sign-in from the login screen ended: the account and its tokens are kept on the screen, or the user is told
 * it failed.
 */
public class WechatLoginListener implements PlatformActionListener {
    private final LoginWayActivity activity;

    public WechatLoginListener(LoginWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        activity.setLoginAccount(platform.getDb().getUserId());
        activity.setLoginToken(platform.getDb().getToken());
        activity.setLoginSource(platform.getName());
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        new lib.dialog.core.ToastHelper(activity).show(activity.getString(R.string.login_failed));
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}

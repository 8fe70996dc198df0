/*
 * Starts a WeChat sign-in through ShareSDK. authorize fetches the WeChat platform, attaches the
 * listener held at the time of the call, turns off SSO through SSOSetting(false) and asks for the
 * user's data, so the result or failure reaches that listener's callbacks.
 */
package support.app.main.util.share.wechat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;

/**
 * Signs in through WeChat (ShareSDK) and hands the user's data to the listener.
 */
public class ShareAuthorizer {

    /**
     * Public and not final. Each authorize call attaches whatever value it holds then, so
     * replacing it affects only later calls.
     */
    public PlatformActionListener listener;

    public ShareAuthorizer(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        Platform wechat = ShareSDK.getPlatform(MobSDK.getContext(), Wechat.NAME);
        wechat.setPlatformActionListener(listener);
        wechat.SSOSetting(false);
        wechat.showUser(null);
    }
}
